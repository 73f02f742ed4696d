/*
 * Shows a list of birth medical cost reimbursement records fetched through SiQueryFacade. onCreate
 * builds the views, binds FwSybxAdapter to the beans list and starts the query. onCallBack then
 * refills beans, picks the column labels and the row layout from the response's gender code, and
 * switches between the content view and the empty view. The adapter holds the same list instance
 * as beans, so clearing and refilling beans and then calling notifyDataSetChanged is what updates
 * the rows. onRefresh only completes the list's refresh state.
 */
package com.valrevan.ebao.ui.query;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.BirthReimbursement;
import com.valrevan.app.vo.insurance.BirthReimbursementListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class FwBirthCostActivity extends BaseActivity implements AutoListView.OnRefreshListener{

    /**
     * Backing list shared by reference with mAdapter. It is cleared and refilled in place rather
     * than replaced, so the adapter keeps seeing the current rows.
     */
    private List<BirthReimbursement> beans;
    private AutoListView listview;
    private FwSybxAdapter mAdapter;
    private TextView mType1;
    private TextView mType2;
    /**
     * onCallBack shows one of emptyView or content and hides the other for each result it handles.
     */
    private View emptyView;
    private View content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth_cost);
        initTopbar();
        emptyView = findViewById(R.id.empty);
        content = findViewById(R.id.content);
        tvTitle.setText("生育医疗费用报销查询");
        mType1 = (TextView) findViewById(R.id.type1);
        mType2 = (TextView) findViewById(R.id.type2);
        listview = (AutoListView) findViewById(R.id.listview);
        listview.setOnRefreshListener(this);
        listview.setResultSize(0);
        // The list must exist before the adapter is built, because the adapter keeps this same
        // instance.
        beans = new ArrayList<>();
        mAdapter = new FwSybxAdapter(this, beans);
        listview.setAdapter(mAdapter);
        // The query is issued last, once the adapter is attached and ready to show the rows that
        // arrive.
        getDataFromNet();
    }

    private void getDataFromNet() {
        SiQueryFacade facade = SiQueryFacade.getInstance();
        // Registers this activity with the facade before issuing the query; the result is handled
        // in onCallBack under the transId queryBirthMedicalCost.
        facade.addListener(this);
        facade.queryBirthMedicalCost();
    }

    @Override
    public void onRefresh() {
        if (listview != null) {
            listview.onRefreshComplete();
        }
    }

    @Override
    public void onCallBack (String transId, int returnCode, BaseEntity response, String ... params) {
        // Base handling runs first; after that, only the queryBirthMedicalCost transId is
        // processed here.
        super.onCallBack(transId, returnCode, response, params);
        if ("queryBirthMedicalCost".equals(transId)){
            // A returnCode of 0 is treated as success; any other code shows the empty view.
            if (returnCode == 0){
                // Clearing first makes each successful result replace the earlier rows instead of
                // appending to them.
                beans.clear();
                BirthReimbursementListInfo info = (BirthReimbursementListInfo) response;
                // Gender "2" selects the _women label strings and "1" selects the _man ones; any
                // other code leaves the labels as they were.
                if (info.getGender().equals("2")){
                    mType1.setText(getResources().getString(R.string.apply_sum_women));
                    mType2.setText(getResources().getString(R.string.wipe_out_women));
                }else if (info.getGender().equals("1")){
                    mType1.setText(getResources().getString(R.string.apply_sum_man));
                    mType2.setText(getResources().getString(R.string.wipe_out_man));
                }
                // A null or empty record list is shown the same way as a failed query.
                if (info.getBirthReimbursementList() != null && info.getBirthReimbursementList().size()>0){
                    content.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    beans.addAll(info.getBirthReimbursementList());
                    // Gender is handed to the adapter before notifyDataSetChanged, because getView
                    // branches on it for every row.
                    mAdapter.setGender(info.getGender());
                    mAdapter.notifyDataSetChanged();
                }else {
                    content.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }else{
                content.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adapter over the activity's beans list whose row content depends on the gender code set
     * through setGender.
     */
    class FwSybxAdapter extends BaseAdapter {

        private Context context;
        private List<BirthReimbursement> mData;
        /**
         * Gender code from the latest result. getView only runs once rows exist, and onCallBack
         * sets this field before the notify that adds those rows.
         */
        private String gender;

        public FwSybxAdapter(Context context, List<BirthReimbursement> data) {
            this.context = context;
            this.mData = data;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        public List<BirthReimbursement> getBeans() {
            return mData;
        }

        /**
         * Replacing the list here detaches the adapter from the activity's beans, so later changes
         * to beans would no longer reach it.
         */
        public void setBeans(List<BirthReimbursement> beans) {
            this.mData = beans;
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FwSybxViewHolder holder;
            // Rows are inflated once and then recycled; the holder stored as the view's tag avoids
            // repeating findViewById on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.item_fw_sy_bx, null);
                holder = new FwSybxViewHolder();
                holder.dateText = (TextView) convertView.findViewById(R.id.date);
                holder.applyAmountText= (TextView) convertView.findViewById(R.id.cost);
                holder.totalText= (TextView) convertView.findViewById(R.id.baoxiao);
                holder.birthCostModeText= (TextView) convertView.findViewById(R.id.birth_cost_mode);
                holder.birthCheckPayText= (TextView) convertView.findViewById(R.id.birth_check_pay);
                holder.birthOpPayText= (TextView) convertView.findViewById(R.id.birth_op_pay);
                holder.birthHospPayText= (TextView) convertView.findViewById(R.id.birth_hosp_pay);
                holder.birthOpTypeText= (TextView) convertView.findViewById(R.id.birth_op_type);
                holder.detailLayout= (LinearLayout) convertView.findViewById(R.id.detail);
                holder.modeLayout=  convertView.findViewById(R.id.view1);
                holder.opTypeLayout=  convertView.findViewById(R.id.view2);

                convertView.setTag(holder);
            } else {
                holder = (FwSybxViewHolder) convertView.getTag();
            }


            holder.dateText.setText(mData.get(position).getHandle_date());
            // For "2" the row shows apply amount and total plus a detail block. When a birth mode
            // is present, the block shows mode, check pay and hosp pay. Otherwise it shows op type
            // and op pay instead.
            if (gender.equals("2")){
                holder.applyAmountText.setText(mData.get(position).getApply_amount());
                holder.totalText.setText(mData.get(position).getTotal());
                // Each branch sets the visibility of every block explicitly, because a recycled
                // row may still carry the visibility left by a different record.
                holder.detailLayout.setVisibility(View.VISIBLE);
                // Example: a birth_mode of "" counts as empty for TextUtils.isEmpty just like
                // null, so the op-type block is shown.
                if (!TextUtils.isEmpty(mData.get(position).getBirth_mode())){
                    holder.modeLayout.setVisibility(View.VISIBLE);
                    holder.opTypeLayout.setVisibility(View.GONE);
                    holder.birthCostModeText.setText(getString(R.string.birth_cost_mode,mData.get(position).getBirth_mode()));
                    holder.birthCheckPayText.setText(getString(R.string.birth_check_pay,mData.get(position).getCheck_pay()));
                    holder.birthHospPayText.setText(getString(R.string.birth_hosp_pay,mData.get(position).getHosp_pay()));
                }else {
                    holder.modeLayout.setVisibility(View.GONE);
                    holder.opTypeLayout.setVisibility(View.VISIBLE);
                    holder.birthOpTypeText.setText(getString(R.string.birth_op_type,mData.get(position).getOp_type()));
                    holder.birthOpPayText.setText(getString(R.string.birth_op_pay,mData.get(position).getOp_pay()));
                }
            }else if (gender.equals("1")){
                holder.detailLayout.setVisibility(View.GONE);
                holder.applyAmountText.setText(mData.get(position).getCheck_pay());
                holder.totalText.setText(mData.get(position).getHosp_pay());
            }
            return convertView;
        }

        class FwSybxViewHolder {
            TextView dateText;
            TextView applyAmountText;
            TextView totalText;
            TextView birthCostModeText;
            TextView birthCheckPayText;
            TextView birthOpPayText;
            TextView birthHospPayText;
            TextView birthOpTypeText;
            LinearLayout detailLayout;
            View modeLayout;
            View opTypeLayout;
        }
    }


}
