/*
 * Shows an inpatient's daily settlement screen: a header with admission date, department, total
 * fee and deposits, a date picker, and a list of fee categories with their amounts. onCreate reads
 * the inpatient id and the show flag from the intent, builds the views, then posts an
 * IN_HOSP_DAYLIST request. That reply fills the header, sets the picker's date range and loads the
 * list. Picking a date posts the same endpoint again for that single day, adding the inpatient id,
 * and reloads only the list. The data field holds the latest reply and is read by the item click
 * handler alongside mDataArray, which backs the adapter.
 */
package com.ralvafen.hosplibrary.ui.hosp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.application.data.user.HospUserInfo;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.inhospital.HospDragFeeEntity;
import com.ralvafen.hosplibrary.entities.inhospital.InHospEveryDayBlanceEntity;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.util.DateUtils;
import com.ralvafen.hosplibrary.util.NewDateUtil;
import com.ralvafen.hosplibrary.view.SelectedDateView;

import java.util.ArrayList;
import java.util.List;

public class HospDaySettleAccountListActivity extends BaseActivity {


    private Context mContext;
    /**
     * When true, the title bar gets a history-list button and the first request sends no date
     * range; when false, the first request sends the range from the inpDate/outpDate extras if
     * both are present.
     */
    private  boolean show ;
    /**
     * Latest reply body from either request; each status-1 reply replaces it, possibly with null,
     * and its list must line up by position with mDataArray for item clicks to open the right
     * entry.
     */
    private InHospEveryDayBlanceEntity.DataEntity data;

    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps
     * holding the same reference.
     */
    ArrayList<HospDragFeeEntity> mDataArray = new ArrayList<>();

    //住院号
    private String mInpId;

    //选中的日期
    private String mCurrentSelectedDate;

    ListView mListView;
    LinearLayout listEmptyView;

    //入院时间
    TextView mInHospDate;

    //科室
    TextView mDeptName;

    //费用
    TextView mTotalFee;

    //总预缴
    TextView mTotalDepositText;

    //剩余预缴
    TextView mLeftDepositText;

    //每天的费用适配器
    DragFeeItemAdapter mAdapter;

    SelectedDateView mSelectedDate;
    /**
     * Intent extra keys: the inpatient id, and the begin and end dates that the first request
     * sends as begtime/endtime when show is false.
     */
    public static final String kInHospId = "inpId";
    public static final String KinHosPDate = "inpDate";
    public static final String KoutHosPDate = "outpDate";

    //提示信息
    private ImageView mCloseImage;
    private RelativeLayout mTitleMessageRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_settle_account);
        mContext = this;
        // Starting inpatient id; the first successful reply replaces it with the inhospid it
        // returns, and getData sends that value.
        mInpId = getIntent().getStringExtra(kInHospId);
        show = getIntent().getBooleanExtra("show",false);

        initView();
        // Must follow initView, since the reply callback writes to the views and the adapter that
        // initView creates.
        getDayListRequest();
    }


    /**
     * Rebuilds the visible list from a reply. Each ListEntity becomes one HospDragFeeEntity
     * carrying only its amount and fee type, in the same order, so position i in mDataArray
     * matches position i in data.getList(). For example, a reply with 3 entries gives 3 rows and
     * hides the empty view, and a reply with 0 entries shows it.
     */
    private void getLoadIteamData(InHospEveryDayBlanceEntity.DataEntity data){
        mDataArray.clear();
        List<InHospEveryDayBlanceEntity.DataEntity.ListEntity> dayListData = data.getList();
        List<HospDragFeeEntity> list = new ArrayList<>();
        for (int i = 0; i < dayListData.size(); i++) {
            InHospEveryDayBlanceEntity.DataEntity.ListEntity entity = dayListData.get(i);
            HospDragFeeEntity dragFeeEntity = new HospDragFeeEntity();
            dragFeeEntity.setAmount(entity.getAmount());
            dragFeeEntity.setItemFeeType(entity.getItemfeetype());
            list.add(dragFeeEntity);
        }
        mDataArray.addAll(list);
        if(mDataArray.size() == 0 ){
            if (listEmptyView != null) { // 只显示空页面
                listEmptyView.setVisibility(View.VISIBLE);
            }
        }else{
            if (listEmptyView != null) {
                // 数据正常 隐藏空页面
                listEmptyView.setVisibility(View.GONE);
            }
        }
        // Needed because mDataArray was changed directly rather than through the adapter's own add
        // or clear methods.
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        tvTitle.setText("日结算清单");
        // The history button is set up only in show mode and opens HospCaseReportActivity, passing
        // this screen's title.
        if (show){
            btnRightText.setText("历次清单");
            btnRightText.setVisibility(View.VISIBLE);
            btnRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,
                            HospCaseReportActivity.class);
                    intent.putExtra("title","日结算清单");
                    startActivity(intent);

                }
            });
        }

        mSelectedDate = (SelectedDateView) findViewById(R.id.selectedDateView);
        // Each date the picker reports is stored and triggers a one-day request for that date.
        mSelectedDate.setSelecedDate(new SelectedDateView.SelecedDate() {
            @Override
            public void onClickDate(String date) {
                mCurrentSelectedDate = date;
                getData(mCurrentSelectedDate);
            }
        });
        mInHospDate = (TextView)findViewById(R.id.comeInDate);
        mDeptName = (TextView)findViewById(R.id.deptName);
        mTotalFee = (TextView)findViewById(R.id.totalFee);
        mTotalDepositText = (TextView)findViewById(R.id.totalDepositText);
        mLeftDepositText = (TextView)findViewById(R.id.leftDepositText);
        mCloseImage = (ImageView)findViewById(R.id.iv_closeMessage);
        mTitleMessageRelativeLayout = (RelativeLayout)findViewById(R.id.rl_hosp_check_message);

        // Closing the notice hides its whole banner for the rest of this screen's life.
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTitleMessageRelativeLayout.setVisibility(View.GONE);
            }
        });


        mListView = (ListView) findViewById(R.id.accountList);



        // 设置 ListView 的适配器
        mAdapter = new DragFeeItemAdapter(mContext, R.layout.hosp_dragfee_list_item, mDataArray);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the raw entry from data at the same position, relying on getLoadIteamData
                // having built mDataArray from that same data in the same order.
                InHospEveryDayBlanceEntity.DataEntity.ListEntity entity = data.getList().get(position);
                HospDragFeeEntity itemEntity = mDataArray.get(position);
                Intent intent = new Intent(mContext, DragInfoActivity.class);
                intent.putExtra("inpId", mInpId);
                // balDay is the picked date; before any pick it falls back to the admission date
                // of the loaded record.
                if (mCurrentSelectedDate != null) {
                    intent.putExtra("balDay", mCurrentSelectedDate);
                } else {
                    intent.putExtra("balDay", data.getInhospdate());
                }

                intent.putExtra("itemFeeType", itemEntity.getItemFeeType());
                // Passes the whole entry as an extra, so ListEntity has to be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra("itemMessage", entity);
                startActivity(intent);
              }
        });

        // Looked up after the adapter is set; getLoadIteamData checks it for null before using it.
        listEmptyView = (LinearLayout) findViewById(R.id.listEmpty);

    }

    //历史查询和本次查询请求
    private void getDayListRequest(){
        // Loads the record without an inhospid and sets up the whole screen from the reply, unlike
        // getData, which refreshes only the list.
        RequestParams params = new RequestParams();

        HospUserInfo mUserInfo = HospCacheInfoManager
                .getUserInfo(mContext);
        // Only the non-show mode sends a date range, and only when both extras are present;
        // otherwise no begtime or endtime is sent.
        if(show != true){
               String inpdata = getIntent().getStringExtra(KinHosPDate);
               String outpdate = getIntent().getStringExtra(KoutHosPDate);
              if(inpdata != null && outpdate != null){
                  params.put("begtime", inpdata);
                  params.put("endtime", outpdate);
              }
        }
        // Missing cached user info turns every identity field into an empty string rather than
        // stopping the request.
        params.put("certno", mUserInfo == null ? "" : mUserInfo.getpRealIdNo());

        params.put("token",
                mUserInfo == null ? "" : mUserInfo.getpToken());
        params.put("userCode",
                mUserInfo == null ? "" : mUserInfo.getUserCode());

        params.put(
                "userID",
                mUserInfo == null ? "" : mUserInfo
                        .getpSiId());
        params.put("version", RequestConfig.HosptilRequestVersion);
        // The hospital id is lower-cased before sending, and PalmHospApplication.hospitalId is
        // dereferenced here, so it has to be set.
        params.put("inhospitalid",
                PalmHospApplication.hospitalId.toLowerCase());

        loadForPost(1, RequestConfig.IN_HOSP_DAYLIST, params,
                InHospEveryDayBlanceEntity.class,
                new RequestCallBack<InHospEveryDayBlanceEntity>() {
                    @Override
                    public void requestSuccess(int requestCode,
                                               InHospEveryDayBlanceEntity data) {
                        // Replies with any status other than 1 are ignored and leave the screen as
                        // it was.
                        if (data.getStatus() == 1) {
                            HospDaySettleAccountListActivity.this.data = data.getData();

                            if(HospDaySettleAccountListActivity.this.data != null) {

                                // Adopts the server's inpatient id so later one-day requests send
                                // it. For the picker range below, only an outhospdate that is
                                // exactly "" counts as not yet discharged.
                                mInpId = HospDaySettleAccountListActivity.this.data.getInhospid();

                                //有出院时间时，清单时间为入院时间 至 出院时间后一天
                                //出院时间为空时，清单时间为入院时间 至 今日时间减去一天
                                mSelectedDate.setmDayCount(HospDaySettleAccountListActivity.this.data.getInhospdate(),
                                        "".equals(HospDaySettleAccountListActivity.this.data.getOuthospdate()) ? NewDateUtil.subDay(DateUtils.getCurrentDate()) : NewDateUtil.addDay(HospDaySettleAccountListActivity.this.data.getOuthospdate()));

                                //加载费用列表
                                getLoadIteamData(HospDaySettleAccountListActivity.this.data);

                                // Values are shown exactly as returned, with fees prefixed by the
                                // yuan sign and no number formatting.
                                mInHospDate.setText("入院时间：" + HospDaySettleAccountListActivity.this.data.getInhospdate());
                                mDeptName.setText("科室：" + HospDaySettleAccountListActivity.this.data.getDeptname());
                                mTotalFee.setText("¥" + HospDaySettleAccountListActivity.this.data.getAllamount());
                                mTotalDepositText.setText("¥" + HospDaySettleAccountListActivity.this.data.getInhospdeposit());
                                mLeftDepositText.setText("¥" + HospDaySettleAccountListActivity.this.data.getInhospdepositbalance());

                            }else{
                                // A null body leaves the header untouched and makes view visible
                                // instead.
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches one day's fee items: begtime and endtime are both the picked date, and inhospid
     * limits the query to the current inpatient. Only the list is refreshed, so the header keeps
     * the values from the first reply.
     */
    private void getData(String currDate) {
        mCurrentSelectedDate = currDate;

        RequestParams params = new RequestParams();

        HospUserInfo mUserInfo = HospCacheInfoManager
                .getUserInfo(mContext);
        params.put("begtime", mCurrentSelectedDate);
        params.put("endtime", mCurrentSelectedDate);
        params.put("certno", mUserInfo == null ? "" : mUserInfo.getpRealIdNo());
        params.put("token",
                mUserInfo == null ? "" : mUserInfo.getpToken());
        params.put("userCode",
                mUserInfo == null ? "" : mUserInfo.getUserCode());

        params.put(
                "userID",
                mUserInfo == null ? "" : mUserInfo
                        .getpSiId());
        params.put("version", RequestConfig.HosptilRequestVersion);
        params.put("inhospitalid",
                PalmHospApplication.hospitalId.toLowerCase());
        // mInpId is the intent value until the first reply replaces it.
        params.put("inhospid",mInpId);

        loadForPost(1, RequestConfig.IN_HOSP_DAYLIST, params,
                InHospEveryDayBlanceEntity.class,
                new RequestCallBack<InHospEveryDayBlanceEntity>() {
                    @Override
                    public void requestSuccess(int requestCode,
                                               InHospEveryDayBlanceEntity data) {
                        if (data.getStatus() == 1) {
                            HospDaySettleAccountListActivity.this.data = data.getData();
                            if (HospDaySettleAccountListActivity.this.data != null) {
                                getLoadIteamData(HospDaySettleAccountListActivity.this.data);

                            }else{
                                // A null body empties the list so no rows from a previously picked
                                // day remain and there is nothing left to click.
                                mDataArray.clear();
                                mAdapter.notifyDataSetChanged();
                                view.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });
    }

    /**
     * Renders each fee entry as one row, with the fee type in one text and the amount with a yuan
     * sign in the other, reusing rows through ViewHolder tags.
     */
    private class DragFeeItemAdapter extends ArrayAdapter<HospDragFeeEntity> {
        private Context mContext;
        private int layoutRes = -1;

        public DragFeeItemAdapter(Context context, int resource, ArrayList<HospDragFeeEntity> objects) {
            super(context, resource, objects);
            mContext = context;
            layoutRes = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView =LayoutInflater.from(mContext).inflate(R.layout.hosp_dragfee_list_item,null);
                viewHolder.mItemNameText = (TextView) convertView.findViewById(R.id.itmeNameText);
                viewHolder.detailText = (TextView) convertView.findViewById(R.id.detailText);
                // The holder is kept on the view so a recycled row skips the findViewById lookups.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            HospDragFeeEntity entity =  getItem(position);


            viewHolder.mItemNameText.setText(entity.getItemFeeType());
            viewHolder.detailText.setText("¥"+entity.getAmount());

            return convertView;
        }
        class ViewHolder {
            //类型
            TextView mItemNameText;

            //金额
            TextView detailText;
        }
    }
}
