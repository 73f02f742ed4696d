/*
 * Shows the itemized charges for one fee type on one settlement day of an inpatient stay. onCreate
 * sets the title from the fee-type extra and binds an adapter to modelArray, and only then calls
 * getData. getData posts a request built from the Intent extras and the cached user. On a success
 * status, the response rows are copied into modelArray and the list is refreshed. The adapter
 * shares that same list object, fills each row's text fields, and then hides the detail rows that
 * are blank or zero.
 */
package com.ralvafen.hosplibrary.ui.hosp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.inhospital.HospDragInfoEntity;
import com.ralvafen.hosplibrary.entities.inhospital.InHospEveryDayBlanceEntity;
import com.ralvafen.hosplibrary.entities.inhospital.InHospItemDetailMesageeEntity;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DragInfoActivity extends BaseActivity
{
    /**
     * Intent extra keys a caller uses to open this screen: the settlement day, the inpatient stay
     * id, the fee-type name used as the title, and the serialized daily-balance list entry.
     */
    public static final String kBalDay = "balDay";
    public static final String kInHospId = "inpId";
    public static final String kItemFeeType = "itemFeeType";
    public static final String kItemMessage = "itemMessage";

    private Context mContext;
    /**
     * Backing list shared with mAdapter. The response callback clears and refills this same
     * instance, so reassigning the field would leave the adapter showing the old list.
     */
    private ArrayList<HospDragInfoEntity> modelArray = new ArrayList<>();
    private DragInfoAdapter mAdapter;
    private String stringInHospId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag_info);
        mContext = this;

        // initView runs first so that mAdapter exists before any response can reach the callback
        // that calls notifyDataSetChanged.
        initView();
        getData();
    }

    private void initView()
    {
        String feeName = getIntent().getStringExtra(kItemFeeType);
        // tvTitle is inherited from BaseActivity. The fee-type name only labels the screen; the
        // request filters on the fee type carried inside the kItemMessage entry instead.
        tvTitle.setText(feeName);

        mAdapter = new DragInfoAdapter(mContext, R.layout.item_drag_info_hosp, modelArray);
        ListView mListView = (ListView) findViewById(R.id.dragInfoList);
        mListView.setAdapter(mAdapter);
    }


    /**
     * Builds and posts the one-day detail query. The user fields fall back to empty strings when
     * no user is cached.
     */
    private void getData()
    {

        RequestParams params = new RequestParams();
        HospUserInfo userInfo = HospCacheInfoManager.getUserInfo(mContext);

        String queryInHospId = PalmHospApplication.hospitalId;

        stringInHospId = getIntent().getStringExtra(kInHospId);
        String stringBalDay = getIntent().getStringExtra(kBalDay);
        // The kItemMessage extra has to be present, because its fee type is read straight away for
        // the itemfeetype parameter.
        InHospEveryDayBlanceEntity.DataEntity.ListEntity itemDes = (InHospEveryDayBlanceEntity.DataEntity.ListEntity) getIntent().getSerializableExtra(kItemMessage);
        // begtime and endtime both take the same balance day, so the query covers exactly that one
        // day.
        params.put("begtime", stringBalDay);
        params.put("endtime", stringBalDay);
        params.put("itemfeetype", itemDes.getItemfeetype());
        params.put("inhospid", stringInHospId);

        params.put("certno", userInfo == null ? "" : userInfo.getpRealIdNo());
        params.put("token", userInfo == null ? "" : userInfo.getpToken());
        params.put("userCode", userInfo == null ? "" : userInfo.getUserCode());
        params.put("userID", userInfo == null ? "" : userInfo.getpSiId());
        params.put("version", RequestConfig.HosptilRequestVersion);
        // The application-wide hospital id is sent lower-cased, so it has to be non-null at this
        // point.
        params.put("inhospitalid", queryInHospId.toLowerCase());

        loadForPost(1, RequestConfig.IN_HOSP_DayForDay_DETAIL, params, InHospItemDetailMesageeEntity.class, new RequestCallBack<InHospItemDetailMesageeEntity>()
        {
            @Override
            public void requestSuccess(int requestId, InHospItemDetailMesageeEntity response)
            {
                // 请求成功
                if (response.getStatus() == 1) {
                    List<InHospItemDetailMesageeEntity.DataEntity> dataArray = response.getData();
                    // Only a non-empty result replaces the list. A null or empty data list leaves
                    // any earlier rows in place and shows the inherited view field instead.
                    if (dataArray != null && dataArray.size() > 0) {
                        // Cleared just before refilling, so a repeated response replaces the rows
                        // rather than appending to them.
                        modelArray.clear();
                        for (int index = 0; index < dataArray.size(); index++) {
                            HospDragInfoEntity infoModel = new HospDragInfoEntity();

                            InHospItemDetailMesageeEntity.DataEntity dataModel = dataArray.get(index);
                            // Each response row is copied field by field into the
                            // HospDragInfoEntity shape that the adapter renders.
                            infoModel.setAmount(dataModel.getAmount());
                            infoModel.setItemFeeType(dataModel.getItemfeetype());
                            infoModel.setItemId(dataModel.getItemid());
                            infoModel.setItemName(dataModel.getItemname());
                            infoModel.setSpec(dataModel.getSpec());
                            infoModel.setPrice(dataModel.getPrice());
                            infoModel.setNum(dataModel.getNum());

                            modelArray.add(infoModel);
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                    else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Row adapter over modelArray. It keeps the context for inflation and the layout id it is
     * given, though getView inflates the item layout directly.
     */
    private class DragInfoAdapter extends ArrayAdapter<HospDragInfoEntity>
    {
        private Context mContext;
        private int mLayout = -1;

        public DragInfoAdapter(Context context, int resource, ArrayList<HospDragInfoEntity> object)
        {
            super(context, resource, object);

            mContext = context;
            mLayout = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();

                // The loop below depends on this layout's shape: the root must be a LinearLayout
                // whose children are LinearLayouts, each holding its value TextView at index 1.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_drag_info_hosp, null);
                holder.mFeeNameTextView = (TextView) convertView.findViewById(R.id.feeNameTextView);
                holder.mFeeCodeTextView = (TextView) convertView.findViewById(R.id.feeCodeTextView);
                holder.mItemNameTextView = (TextView) convertView.findViewById(R.id.itemNameTextView);
                holder.mSpecificationTextView = (TextView) convertView.findViewById(R.id.specificationTextView);
                holder.mPriceTextView = (TextView) convertView.findViewById(R.id.priceTextView);
                holder.mNumberTextView = (TextView) convertView.findViewById(R.id.numberTextView);
                holder.mTotalFeeTextView = (TextView) convertView.findViewById(R.id.totalFeeTextView);

                // The holder is cached on the view, so recycled rows skip the findViewById
                // lookups.
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            HospDragInfoEntity model = getItem(position);
            holder.mFeeNameTextView.setText(model.getItemFeeType());
            holder.mFeeCodeTextView.setText(model.getItemId());
            holder.mItemNameTextView.setText(model.getItemName());
            holder.mSpecificationTextView.setText(model.getSpec());
            // Price and amount are shown as received, prefixed with the yen sign.
            holder.mPriceTextView.setText("¥" + (model.getPrice()));
            // The count keeps only the part before the first dot. For example, "3.00" splits into
            // "3" and "00", and "3" is shown. A value with no dot is shown unchanged.
            holder.mNumberTextView.setText(model.getNum().split("\\.")[0]);
            holder.mTotalFeeTextView.setText("¥" + model.getAmount());

            LinearLayout layout = (LinearLayout) convertView;
            // The bound is one short of the child count, so the last child is never hidden or
            // shown here. With 8 children, for example, only indices 0 to 6 are checked.
            for (int index = 0; index < layout.getChildCount() - 1; index++) {
                LinearLayout itemLayout = (LinearLayout) layout.getChildAt(index);
                TextView textView = (TextView) itemLayout.getChildAt(1);
                // Rows whose value is empty or "0.00" are hidden. Other rows are shown again, so a
                // recycled view does not keep the rows the earlier item hid.
                if (TextUtils.isEmpty(textView.getText().toString()) || (textView.getText().toString().equals("0.00")))  {
                    itemLayout.setVisibility(View.GONE);
                }
                else {
                    itemLayout.setVisibility(View.VISIBLE);
                }
            }

            return convertView;
        }

        /**
         * Caches the seven value TextViews of one row so that recycled rows reuse them.
         */
        class ViewHolder
        {
            TextView mFeeNameTextView;
            TextView mFeeCodeTextView;
            TextView mItemNameTextView;
            TextView mSpecificationTextView;
            TextView mPriceTextView;
            TextView mNumberTextView;
            TextView mTotalFeeTextView;
        }
    }
}
