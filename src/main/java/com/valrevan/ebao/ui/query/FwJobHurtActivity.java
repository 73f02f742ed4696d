/*
 * Lists work-injury treatment records from SiQueryFacade and opens a detail screen for a tapped
 * record. onCreate wires the views, starts the query and then attaches the click listeners.
 * onCallBack refills mlisthHurts in place and switches between the content view and the empty
 * view. MyJobHurtAdapter reads that same list instance, so notifyDataSetChanged after the refill
 * is what updates the rows. A tap passes the record's inj_date to FwJobHurtDetailActivity, which
 * uses it as its query key.
 */
package com.valrevan.ebao.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.insurance.SiQueryFacade;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.insurance.InjuryTreatment;
import com.valrevan.app.vo.insurance.InjuryTreatmentListInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.ralvafen.hosplibrary.view.AutoListView;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class FwJobHurtActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AutoListView.OnRefreshListener {

	private ImageButton mBackButton;
	private AutoListView mListView;
	private MyJobHurtAdapter mAdapter;
	private Context mContext;
	/**
	 * Created when the field is initialized, so the adapter built in initView gets a non-null list
	 * that it shares with onCallBack.
	 */
	private List<InjuryTreatment> mlisthHurts = new ArrayList<>();
	private View mEmpty;
	private View mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fw_jobhurt);
		initView();
		initData();
		addListener();
	}

	private void initView() {
		mContext = this;
		/**
		 * 实例化TopBar,设置标题
		 */
		LinearLayout linlayoutTopBar = (LinearLayout) findViewById(R.id.ll_container);
		// The title and the back button are looked up inside the first child of ll_container, so
		// that child must hold the top bar views.
		TextView tvTitle = (TextView) linlayoutTopBar.getChildAt(0).findViewById(R.id.tv_title);
		tvTitle.setText("工伤保险待遇查询");
		mBackButton = (ImageButton) linlayoutTopBar.getChildAt(0).findViewById(R.id.leftBtn);

		mListView = (AutoListView) findViewById(R.id.listview_content);
		mListView.setOnRefreshListener(this);
		mListView.setResultSize(0);
		mAdapter = new MyJobHurtAdapter(mContext, mlisthHurts);
		mListView.setAdapter(mAdapter);
		mEmpty = findViewById(R.id.empty);
		mContent = findViewById(R.id.content);

	}

	private void initData() {
		SiQueryFacade facade = SiQueryFacade.getInstance();
		facade.addListener(this);
		facade.queryInjurySiList();
	}

	private void addListener() {
		mBackButton.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Compared by id against the back button; any other click does nothing.
		if(v.getId() == mBackButton.getId()) {
			finish();
		}
	}

	/**
	 * One intent is reused across taps; each tap overwrites its target class and the inj_date
	 * extra before starting the activity.
	 */
	private Intent mIntent;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list's position counts header rows, so the header count is subtracted to index
		// mlisthHurts. For example, with one header, position 1 maps to the first record.
		int index = mListView.getHeaderViewsCount();
		if(mIntent == null) {
			mIntent = new Intent();
		}
		mIntent.setClass(mContext, FwJobHurtDetailActivity.class);
		mIntent.putExtra("inj_date", mlisthHurts.get(position-index).getInj_date());
		startActivity(mIntent);
	}

	class MyJobHurtAdapter extends BaseAdapter {

		public Context mContext;
		public List<InjuryTreatment> mList;
		public LayoutInflater mInflater;

		public MyJobHurtAdapter(Context context, List<InjuryTreatment> list) {
			this.mContext = context;
			this.mList = list;
			this.mInflater = LayoutInflater.from(this.mContext);
		}

		@Override
		public int getCount() {
			// Returns 0 for a null list, so the view can be drawn before any data arrives.
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			JobHurtViewHolder holder;
			if(convertView == null) {
				convertView = mInflater.inflate(R.layout.item_activity_jobhurt, null);
				holder = new JobHurtViewHolder();
				holder.happenTimeText = (TextView) convertView.findViewById(R.id.textView_happen_time);
				holder.hurtRankText = (TextView) convertView.findViewById(R.id.textView_hurt_rank);
				holder.nurseRankText = (TextView) convertView.findViewById(R.id.textView_nurse_rank);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.imageView_arraw);
				convertView.setTag(holder);
			}else {
				holder = (JobHurtViewHolder) convertView.getTag();
			}
			// Each row shows the injury date and the two level ids exactly as they were returned.
			holder.happenTimeText.setText(mList.get(position).getInj_date());
			holder.hurtRankText.setText(mList.get(position).getInj_lvl_id());
			holder.nurseRankText.setText(mList.get(position).getNurse_lvl_id());

			return convertView;
		}

		final class JobHurtViewHolder {
			TextView happenTimeText;
			TextView hurtRankText;
			TextView nurseRankText;
			ImageView arrowImage;
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh only completes the refresh state; it does not run the query again.
		if (mListView != null) {
			mListView.onRefreshComplete();
		}
	}

	@Override
	public void onCallBack(String transId, int returnCode, BaseEntity response, String ... params) {
		super.onCallBack(transId, returnCode, response, params);
		// Only queryInjurySiList results are handled here; any other transId gets the base class
		// handling only.
		if ("queryInjurySiList".equals(transId)) {
			// A non-zero returnCode, or a null or empty list, shows the empty view.
			if (returnCode == 0) {
				// Clearing first makes each successful result replace the old rows.
				mlisthHurts.clear();
				InjuryTreatmentListInfo info = (InjuryTreatmentListInfo)response;
				if (info.getInjuryTreatmentList() != null && info.getInjuryTreatmentList().size() > 0) {
					mEmpty.setVisibility(View.GONE);
					mContent.setVisibility(View.VISIBLE);
					mlisthHurts.addAll(info.getInjuryTreatmentList());
					mAdapter.notifyDataSetChanged();
				}else {
					mEmpty.setVisibility(View.VISIBLE);
					mContent.setVisibility(View.GONE);
				}
			} else {
				mEmpty.setVisibility(View.VISIBLE);
				mContent.setVisibility(View.GONE);
			}
		}
	}

}
