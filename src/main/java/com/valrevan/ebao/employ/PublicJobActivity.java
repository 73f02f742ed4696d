/*
 * Shows one public-welfare post record fetched through the EmploymentHelper singleton. onCreate
 * binds the value views, initView binds the row containers and sets the title, and initData
 * registers this activity as a listener and starts the query. The reply arrives in onCallBack. It
 * fills each row or hides it, then chooses between the record panel and the empty view.
 */
package com.valrevan.ebao.employ;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.employ.EmploymentHelper;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.employ.PublicPostInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

public class PublicJobActivity extends BaseActivity{
    private TextView tv_object_flag;
    private TextView tv_obj_type;
    private TextView tv_register_time;
    private TextView tv_post_name;
    private TextView tv_org;
    private LinearLayout ll_public_job;
    private LinearLayout public_job_empty;
    private LinearLayout ll_object_flag;
    private LinearLayout ll_obj_type;
    private LinearLayout ll_register_time;
    private LinearLayout ll_post_name;
    private LinearLayout ll_org;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_job);
		tv_object_flag = findViewById(R.id.tv_object_flag);
		tv_obj_type = findViewById(R.id.tv_obj_type);
		tv_register_time = findViewById(R.id.tv_register_time);
		tv_post_name = findViewById(R.id.tv_post_name);
		tv_org = findViewById(R.id.tv_org);
		// Views are bound before initData, so they exist by the time the query's reply reaches
		// onCallBack.
		initView();
		initData();
	}

	private void initData() {
		EmploymentHelper mHelper = EmploymentHelper.getInstance();
		// Registering before calling queryPublicPost lets the reply be routed back to this
		// activity's onCallBack.
		mHelper.addListener(this);
		mHelper.queryPublicPost();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText("公益性岗位查询");

		ll_public_job = findViewById(R.id.ll_public_job);
		public_job_empty = findViewById(R.id.public_job_empty);
		ll_object_flag = findViewById(R.id.ll_object_flag);
		ll_obj_type = findViewById(R.id.ll_obj_type);
		ll_register_time = findViewById(R.id.ll_register_time);
		ll_post_name = findViewById(R.id.ll_post_name);
		ll_org = findViewById(R.id.ll_org);
	}
	
	@Override
	public void onCallBack(String actionName, int success,
			BaseEntity resultModel, String... params) {
		super.onCallBack(actionName, success, resultModel, params);
		// Only the publicJobQuery action with success code 0 is handled. Other actions and failed
		// replies leave the screen as laid out.
		if ("publicJobQuery".equals(actionName) && success == 0) {
			PublicPostInfo result = (PublicPostInfo) resultModel;
			if (result != null) {
				// A field counts as present only if it is not null, not the literal text "null"
				// and not empty; otherwise its whole row is hidden. For example, a reply with only
				// post_name set shows just the post row.
				if (result.getEm_ass_object_flg() != null && !result.getEm_ass_object_flg().equals("null") && !result.getEm_ass_object_flg().equals("")) {
					tv_object_flag.setText(result.getEm_ass_object_flg());
				} else {
					ll_object_flag.setVisibility(View.GONE);
				}
				if (result.getEm_ass_object_type() != null && !result.getEm_ass_object_type().equals("null") && !result.getEm_ass_object_type().equals("")) {
					tv_obj_type.setText(result.getEm_ass_object_type());
				} else {
					ll_obj_type.setVisibility(View.GONE);
				}
				if (result.getEm_register_time() != null && !result.getEm_register_time().equals("null") && !result.getEm_register_time().equals("")) {
					tv_register_time.setText(result.getEm_register_time());
				} else {
					ll_register_time.setVisibility(View.GONE);
				}
				if (result.getPost_name() != null && !result.getPost_name().equals("null") && !result.getPost_name().equals("")) {
					tv_post_name.setText(result.getPost_name());
				} else {
					ll_post_name.setVisibility(View.GONE);
				}
				if (result.getOrg_name() != null && !result.getOrg_name().equals("null") && !result.getOrg_name().equals("")) {
					tv_org.setText(result.getOrg_name());
				} else {
					ll_org.setVisibility(View.GONE);
				}
				// The empty view replaces the panel only when all five getters return Java null.
				// Blank or "null" strings hide their rows above but do not count here.
				if (result.getEm_ass_object_flg() == null 
						&& result.getEm_ass_object_type() == null
						&& result.getEm_register_time() == null 
						&& result.getPost_name() == null 
						&& result.getOrg_name() == null) {
					ll_public_job.setVisibility(View.GONE);
					public_job_empty.setVisibility(View.VISIBLE);
				} else {
					ll_public_job.setVisibility(View.VISIBLE);
					public_job_empty.setVisibility(View.GONE);
				}
			} else {
				public_job_empty.setVisibility(View.VISIBLE);
				ll_public_job.setVisibility(View.GONE);
			}
		}
	}

}
