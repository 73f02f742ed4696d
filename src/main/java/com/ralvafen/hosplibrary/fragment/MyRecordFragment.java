/*
 * Shows the signed-in user's medical record screen. It has a title bar with a back button, four
 * rows that open record activities, and a list of past treatments fetched from the server. The
 * layout is inflated and wired, and the request sent, only while the inherited view is still null,
 * so a later onCreateView returns the same view without querying again. On success, initData
 * copies the response list into modelList. The inner adapter shares that list by reference, so
 * clearing it, refilling it and notifying the adapter redraws the rows.
 */
package com.ralvafen.hosplibrary.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.activity.QueryPrescriptionsActivity;
import com.ralvafen.hosplibrary.activity.RegtOrdRecordListActivity;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.base.BaseFragment;
import com.ralvafen.hosplibrary.model.HospitalRecord;
import com.ralvafen.hosplibrary.model.RecordListInfo;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestListener;
import com.ralvafen.hosplibrary.request.RequestManager;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 就医档案的区域
 */
public class MyRecordFragment extends BaseFragment {

    /**
     * The cached hospital user's person id, read when the records are queried.
     */
    private String userId;
    /**
     * Backing list for the treatment rows. The adapter built in initData receives this same
     * object, so changes here appear after notifyDataSetChanged. It only gains entries from a
     * successful, non-empty response.
     */
    private ArrayList<RecordListInfo> modelList = new ArrayList<>();
    /**
     * Holds the list from the most recent parsed response, which may be null or empty. It is
     * copied into modelList rather than shown directly.
     */
    List<RecordListInfo> mInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, listener setup and the record request run only once per fragment view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_myrecodrd, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText("就医档案");
            ImageButton bnBack = (ImageButton) view
                    .findViewById(R.id.leftBtn);
            bnBack.setVisibility(View.VISIBLE);
            bnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the whole host activity rather than just this fragment.
                    getActivity().finish();
                }
            });
            RelativeLayout recordButton = (RelativeLayout) view.findViewById(R.id.recordButton);
            recordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), RegtOrdRecordListActivity.class);
                    startActivity(intent);
                }
            });
            RelativeLayout yycf = (RelativeLayout) view.findViewById(R.id.yycf);//药品处方
            yycf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, QueryPrescriptionsActivity.class);
                    // The three QueryPrescriptionsActivity rows differ only in the extra they
                    // pass: bFromRecordFragment here, bCheckList for the next row, and none for
                    // the last.
                    intent.putExtra("bFromRecordFragment", true);
                    startActivity(intent);
                }
            });
            RelativeLayout cczx = (RelativeLayout) view.findViewById(R.id.cczxd);
            cczx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, QueryPrescriptionsActivity.class);
                    intent.putExtra("bCheckList", true);
                    startActivity(intent);
                }
            });
            RelativeLayout cxjyd = (RelativeLayout) view.findViewById(R.id.cxjyd);
            cxjyd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, QueryPrescriptionsActivity.class);
                    startActivity(intent);
                }
            });
            // Called last, once the view exists, because the success callback looks up
            // treatmentList inside this view.
            initData();
        }
        return view;
    }

    /**
     * Shows a progress dialog, reads the person id from the cached user info, and posts it as
     * userId to the hospital record endpoint, tagged with this class's name. Both callbacks
     * dismiss the dialog, but only success touches the list.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        showProgressDialog();
        userId = HospCacheInfoManager.getUserInfo(mContext).getPersonId();
        params.put("userId", userId);
        RequestManager.post(RequestConfig.HOSPITAL_RECORD, this.getClass().getName(), params, new RequestListener() {
            @Override
            public void requestSuccess(String result) {
                dismissProgressDialog();
                // A new adapter is attached on every success, before parsing. So even when parsing
                // returns early, the list shows whatever modelList already holds.
                ListView treatmentList = (ListView) view.findViewById(R.id.treatmentList);
                final TreatmentListAdapter mAdapter = new TreatmentListAdapter(mContext, modelList);
                treatmentList.setAdapter(mAdapter);
                // A response that does not parse or has no data part leaves the list as it is.
                HospitalRecord mHospitalRecord = JsonUtil.jsonToBean(result, HospitalRecord.class);
                if (mHospitalRecord == null || mHospitalRecord.getData() == null) {
                    return;
                }
                mInfo = mHospitalRecord.getData().getList();

                // An empty or missing list leaves the earlier rows in place. For example, a first
                // response with three records followed by one with zero entries still shows the
                // three.
                if (mInfo != null && mInfo.size() > 0) {
                    // Clearing before addAll makes a repeated request replace the rows instead of
                    // appending duplicates.
                    modelList.clear();
                    modelList.addAll(mInfo);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void requestError(VolleyError e) {
                // A failed request only hides the dialog, leaving modelList and the list view as
                // they were.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Binds each RecordListInfo to one row showing date, short hospital name, diagnosis and total
     * amount.
     */
    private class TreatmentListAdapter extends BaseAdapter {

        private ArrayList<RecordListInfo> modelList = new ArrayList<>();
        private Context mContext;

        public TreatmentListAdapter(Context mContext, ArrayList<RecordListInfo> modelList) {
            this.mContext = mContext;
            // Replaces the empty list from the field initializer with the caller's list, so the
            // adapter reads the fragment's modelList directly.
            this.modelList = modelList;

        }

        @Override
        public int getCount() {
            return modelList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no id of their own, so the position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Only a new row is inflated and has its four text views looked up; recycled rows
            // reuse the holder stored in their tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.itme_treatment_list, null);
                viewHolder.dateText = (TextView) convertView.findViewById(R.id.dateText);
                viewHolder.hospNameText = (TextView) convertView.findViewById(R.id.hospNameText);
                viewHolder.diseaseNameText = (TextView) convertView.findViewById(R.id.diseaseNameText);
                viewHolder.totalFeeText = (TextView) convertView.findViewById(R.id.totalFeeText);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            RecordListInfo information = (RecordListInfo) getItem(position);
            viewHolder.dateText.setText(information.getDate());
            viewHolder.hospNameText.setText(information.getShortName());
            viewHolder.diseaseNameText.setText(information.getDiagnosis());
            viewHolder.totalFeeText.setText(information.getTotalAmount());
            return convertView;
        }

        class ViewHolder {
            TextView dateText;
            TextView hospNameText;
            TextView diseaseNameText;
            TextView totalFeeText;
        }
    }
}
