/*
 * Shows work-injury filing records in a list and opens a record's detail screen when it is tapped.
 * On create it asks TreatmentService for records, with this activity as the listener. The service
 * answers through onCallBack, which either replaces the list backing the adapter or shows the
 * empty view. The title-bar button opens the add screen for a result, and a successful add runs
 * the same query again, so the list reloads from scratch.
 */
package com.valrevan.ebao.ui.expcheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talrolor.core.common.UserSession;
import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

import com.valrevan.app.vo.assistant.InjuryRecord;
import com.valrevan.app.vo.assistant.InjuryRecordListInfo;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class WorkHurtBackupsListActivity extends BaseActivity implements
        AutoListView.OnRefreshListener {
    private AutoListView mAutoListView;
    /**
     * The same list instance is handed to the adapter, so new records reach the screen by clearing
     * and refilling this list and then calling notifyDataSetChanged.
     */
    private ArrayList<InjuryRecord> mContentData = new ArrayList<>();
    private MyWorkHurtBackupsListAdapter mAdapter;
    private Context mContext;

    /**
     * Exactly one of these two views is visible after a response: content when records arrived,
     * empty otherwise.
     */
    private View content, empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workhurt_backups_list);
        initView();

        //获取备案单列表
        getWorkHurtWorkUpsRecord();
    }

    private void initView() {
        mContext = WorkHurtBackupsListActivity.this;
        tvTitle.setText("工伤备案");
        content = findViewById(R.id.content);
        empty = findViewById(R.id.empty);
        btnRight.setImageResource(R.drawable.fast_workhurt_backups);
        btnRight.setVisibility(View.VISIBLE);
        mAutoListView = (AutoListView) findViewById(R.id.auto_listview_wh_backups);
        mAutoListView.setOnRefreshListener(this);
        mAdapter = new MyWorkHurtBackupsListAdapter(mContext, mContentData);
        mAutoListView.setAdapter(mAdapter);
        mAutoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 头部和尾部也算item的,所以position减去集合头部的数目
                int headerCounts = mAutoListView.getHeaderViewsCount();
                Intent intent = new Intent();
                intent.setClass(mContext, WorkHurtBcupsDetaActivity.class);
                // Header views count as list positions, so the header count is subtracted. With
                // one header, tapping position 1 opens mContentData index 0.
                intent.putExtra("rec_id", mContentData.get(position - headerCounts).getRec_id());
                // The raw status code is passed as type. The detail screen treats "3" as rejected
                // and shows its cancel state.
                intent.putExtra("type", mContentData.get(position - headerCounts).getInj_rec_stat_id());
                startActivity(intent);
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a filing needs a logged-in user; otherwise only a toast is shown and
                // nothing starts.
                if (UserSession.getInstance().getUserInfo() != null) {
                    Intent intent = new Intent(mContext, WorkHurtBackupsActivity.class);
                    startActivityForResult(intent, BodyPartNames.REQUEST_CODE_ADD);
                } else {
                    UiHelper.showToast(mContext, "请登录后重试");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when the add screen finishes with RESULT_CODE_ADDED; any other
        // result leaves it unchanged.
        if (requestCode == BodyPartNames.REQUEST_CODE_ADD && resultCode == BodyPartNames.RESULT_CODE_ADDED) {
            getWorkHurtWorkUpsRecord();
        }
    }

    private void getWorkHurtWorkUpsRecord() {
        // Always requests with the fixed arguments "0" and "30", and no other page is requested
        // anywhere in this screen.
        RequestParams2 param = RequestBuilder.buildPageParams("0", "30");
        TreatmentService service = TreatmentService.getInstance();
        // The response is delivered later to onCallBack, where it is matched by its request tag.
        service.addListener(this);
        service.queryInjuryRecords(param);
    }

    class MyWorkHurtBackupsListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        private List<InjuryRecord> mData;

        public MyWorkHurtBackupsListAdapter(Context context, List<InjuryRecord> data) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            mData = data;
        }

        @Override
        public int getCount() {
            // A null list reads as zero rows.
            return null == mData ? 0 : mData.size();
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
            ViewHolder holder;
            // Rows are recycled. A new view and ViewHolder are built only when no convertView is
            // offered; otherwise the cached TextViews stored in its tag are reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_workhurt_backups, null);
                holder.timeView = (TextView) convertView.findViewById(R.id.item_workhurt_time);
                holder.peopleView = (TextView) convertView.findViewById(R.id.item_workhurt_people);
                holder.stateView = (TextView) convertView.findViewById(R.id.item_workhurt_state);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.timeView.setText(mData.get(position).getInj_time());
            holder.peopleView.setText(mData.get(position).getInj_name());
            holder.stateView.setText(getBackUpstate(mData.get(position).getInj_rec_stat_id()));
            return convertView;
        }

        /**
         * Maps status codes 0 to 3 to not submitted, submitted, filed and rejected; any other code
         * shows an empty string.
         */
        String getBackUpstate(String id) {
            switch (id) {
                case "0":
                    return "未提交";
                case "1":
                    return "已提交";
                case "2":
                    return "已备案";
                case "3":
                    return "已驳回";
            }
            return "";
        }

        class ViewHolder {
            TextView timeView;
            TextView peopleView;
            TextView stateView;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only closes the refresh indicator and does not query the service again.
        mAutoListView.onRefreshComplete();
    }

    @Override
    public void onCallBack(final String requestTag, final int status, BaseEntity serviceData, String... errorMsg) {
        super.onCallBack(requestTag, status, serviceData, errorMsg);
        // Responses with other request tags are handled only by the base class.
        if ("injuryBackupsList".equals(requestTag)) {
            if (status == 0) {
                InjuryRecordListInfo entity = (InjuryRecordListInfo) serviceData;
                // A null or empty record list is treated like a failure and shows the empty view;
                // the previous rows stay in mContentData but are hidden.
                if (entity.getInjuryRecordList() != null && entity.getInjuryRecordList().size() > 0) {
                    content.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    mContentData.clear();
                    mContentData.addAll(entity.getInjuryRecordList());
                    mAdapter.notifyDataSetChanged();
                    // Reports how many results came back, using the size after the list was
                    // replaced.
                    mAutoListView.setResultSize(mContentData.size());
                } else {
                    content.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
            } else {
                content.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        }
    }
}
