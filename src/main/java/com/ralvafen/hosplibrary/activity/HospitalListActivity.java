/*
 * Shows a paged list of hospitals fetched from the server and lets the user pick one. onCreate,
 * pull-to-refresh and load-more all go through getData. getData posts a start offset and a fixed
 * count of 30, then replaces or appends to dataList, the list the adapter was built on, and
 * notifies the adapter. Tapping a row stores that hospital's id both in the application-wide
 * hospitalId and in preferences under a key tied to the current user, then closes the screen.
 */
package com.ralvafen.hosplibrary.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.entities.myhosp.HospitalListEntity;
import com.ralvafen.hosplibrary.model.HospitalListModel;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 选择医院页面
 *
 */
public class HospitalListActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
    /**
     * Backing list shared with the adapter. getData changes it in place, so it must not be
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<HospitalListModel> dataList = new ArrayList<HospitalListModel>();
    private AutoListView listView;
    HospitalAdapter adapter;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital);
        mContext = this;
        initView();
        // This is the first page load: the list is replaced from index 0 (isFresh 0).
        getData(0, 0);
    }

    private void initView() {
        tvTitle.setText("选择医院");
        listView = (AutoListView) findViewById(R.id.hospitalList);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        // The adapter receives dataList itself, so later clear and addAll calls in getData appear
        // once notifyDataSetChanged runs.
        adapter = new HospitalAdapter(this, R.layout.hospital_list_item, dataList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click position is one ahead of the dataList index, so position 1 maps to
                // dataList entry 0. Subtracting one keeps the selection on the row the user
                // tapped.
                PalmHospApplication.hospitalId = dataList.get(position - 1).getHospId();
                // The preference key appends the person id to "hospitalId", so each signed-in user
                // keeps a separate saved hospital.
                String key = "hospitalId" + HospCacheInfoManager.getUserInfo(mContext).getPersonId();
                PalmHospApplication.bResetHospital = true;
                PalmHospApplication.setStringWithValue(mContext, key, PalmHospApplication.hospitalId);
                HospitalListActivity.this.finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from index 0 and replaces everything already shown.
        getData(0, 0);
    }

    @Override
    public void onLoad() {
        // Load-more requests only when rows exist, and uses the current row count as the next
        // start: with 30 rows loaded the call is getData(30, 1). With nothing loaded it just
        // closes the load footer without a request.
        if (dataList != null && dataList.size() > 0) {
            getData(dataList.size(), 1);
        } else {
            listView.onLoadComplete();
        }
    }

    /**
     * @param start 获取数据开始下标，isFresh为0时，传0，isFresh为1时，动态加载
     * @param isFresh 刷新或者加载
     */
    public void getData(int start, final int isFresh) {
        HospCacheInfoManager.getUserInfo(mContext);
        RequestParams params = new RequestParams();
        params.put("isParent", "1");
        // start is sent as a string offset, and count caps each page at 30 records.
        params.put("start", "" + start);
        params.put("count", "30");
        loadForPost(1, RequestConfig.QUERY_HOSPITAL_LIST_URL, params, HospitalListEntity.class, new RequestCallBack<HospitalListEntity>() {

            @Override
            public void requestSuccess(int successCode, HospitalListEntity obj) {
                // modelList may be null on either path, so it is only added when present.
                ArrayList<HospitalListModel> modelList = obj.getData();
                // isFresh 1 closes the load footer and appends the page. isFresh 0 closes the
                // refresh header and replaces the list. Any other value leaves dataList untouched.
                if (isFresh == 1) {
                    listView.onLoadComplete();
                    if (modelList != null) {
                        dataList.addAll(modelList);
                    }
                } else if (isFresh == 0) {
                    listView.onRefreshComplete();
                    dataList.clear();
                    if (obj.getData() != null) {
                        dataList.addAll(modelList);
                    }
                }
                // With no rows, zero is reported to the list and the inherited view is shown.
                // Otherwise the list gets the size of this response only, not the total: after two
                // full pages it gets 30 even though 60 rows are showing.
                if (dataList.size() == 0) {
                    listView.setResultSize(0);
                    if (view != null) view.setVisibility(View.VISIBLE);
                } else {
                    listView.setResultSize(modelList == null ? 0 : modelList.size());
                    if (view != null) view.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    private class HospitalAdapter extends ArrayAdapter<HospitalListModel> {
        /**
         * Item layout resource id, kept from the constructor and inflated for each new row.
         */
        private int layout = -1;
        private Context mContext;

        public HospitalAdapter(Context context, int resource, ArrayList<HospitalListModel> objects) {
            super(context, resource, objects);
            mContext = context;
            layout = resource;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a layout is inflated only when no convertView is offered. Every
            // field below is set on each call, both visibility branches included, so values from a
            // reused row do not linger.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(layout, null);
            }
            HospitalListModel data = getItem(position);

            ImageView headImageView = (ImageView) convertView.findViewById(R.id.headImageView);

            // One default picture covers loading, an empty image URI and a failed load. Images are
            // cached in memory and on disk, so scrolling back does not fetch them again.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.hospital_list_defaultpic)
                    .showImageForEmptyUri(R.drawable.hospital_list_defaultpic)
                    .showImageOnFail(R.drawable.hospital_list_defaultpic)
                    .cacheInMemory(true)
                    .considerExifParams(true)
                    .cacheOnDisk(true)
                    .build();


            ImageLoader.getInstance().displayImage(data.getImageId(), headImageView, options);

            TextView orgMiButton = (TextView) convertView.findViewById(R.id.orgMiButton);
            if (data.desHospFlag) {
                orgMiButton.setVisibility(View.VISIBLE);
            }else {
                orgMiButton.setVisibility(View.GONE);
            }

            TextView hospitalName = (TextView) convertView.findViewById(R.id.hospitalName);
            hospitalName.setText(data.getHospName());

            TextView hospTierAndCatText = (TextView) convertView.findViewById(R.id.hospTierAndCatText);
            // Tier and category share one line separated by " | ": tier "A" and category "B" show
            // as "A | B".
            hospTierAndCatText.setText(data.getHospTierName() + " | " + data.getHospCatName());

            TextView hospMajorDetText = (TextView) convertView.findViewById(R.id.hospMajorDetText);
            String f = data.getHospMajorDet();
            hospMajorDetText.setText(f);
            // The description row is hidden when its text is null or empty, so rows without one
            // collapse instead of leaving a blank line.
            if (f != null && !f.equals("")) {
                hospMajorDetText.setVisibility(View.VISIBLE);
            } else {
                hospMajorDetText.setVisibility(View.GONE);
            }

            return convertView;
        }

    }
}
