/*
 * Shows one hospital's details. The intent extras supply the category, id and display name, and
 * queryData searches by id. On the "findHospitalDetail" flag, onCallBack either fills the screen
 * through initData or replaces the content with the empty view. initData writes the name, level,
 * image, scores, pay line, address, phone rows and embedded evaluations into the views that
 * initView looks up, so initView must run first. Tapping the address opens a map of the loaded
 * hospital, the comment link opens HospitalCommentActivity, and each phone row opens the dialer.
 */
package com.valrevan.ebao.ui.find;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.core.search.SearchManager;
import cn.talrolor.core.search.SearchParams;

import com.valrevan.app.vo.assistant.HospDetailInfo;
import com.valrevan.app.vo.assistant.HospEvaluation;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.util.ImageDisplayHelper;
import com.valrevan.ebao.ui.find.adapter.HospitalCommentAdapter;
import com.valrevan.ebao.ui.map.MapDetailActivity;
import com.valrevan.ebao.view.LinearLayoutForListView;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 医院详情页
 */
public class HospitalDetailActivity extends BaseActivity implements View.OnClickListener{
	private ImageView hostDeImage;
	private TextView name_tv,levelTv,gradeTv,jyhjTv,fwtdTv,jyfyTv,ylspTv,hzsjTv,commentCountTv,address;
	private LinearLayout mPhonesLayout;
	/**
	 * Set only on a successful callback; until then it is null, so tapping the address does
	 * nothing.
	 */
	HospDetailInfo hosInfo;
	private Context mContext;
	/**
	 * ent_cat_id decides in initData whether the scoring views appear; hospName from the intent is
	 * shown instead of the name carried in the result.
	 */
	private String hospName,hospId,ent_cat_id;
	private RatingBar rb;
	private LinearLayout commentLayout,layout;
	private View mContentView, mEmpty;
	private LinearLayoutForListView listView;
	private HospitalCommentAdapter mHospitalCommentAdapter;
	private TextView payLine;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_detail);
		ent_cat_id =getIntent().getStringExtra("ent_cat_id");
		hospId =getIntent().getStringExtra("id");
		hospName =getIntent().getStringExtra("name");
		initView();
		// The query follows initView so every view already exists when the callback fills it.
		queryData();
	}
	
	private void initView() {
		// Assigned before the adapter and the phone rows are built, since both use it.
		mContext = this;
		initTopbar();
		tvTitle.setText("医院详情页");
		hostDeImage = (ImageView) findViewById(R.id.hos_detail_icon);
		btnRight.setBackgroundResource(R.color.transparentcolor);
		// The right button is hidden here, although initData still sets its icon.
		btnRight.setVisibility(View.GONE);
		btnRight.setOnClickListener(this);
		listView = (LinearLayoutForListView) findViewById(R.id.listview);
		mHospitalCommentAdapter = new HospitalCommentAdapter(mContext);
		listView.setAdapter(mHospitalCommentAdapter);
		((TextView) findViewById(R.id.commentTv)).setOnClickListener(this);
		commentLayout = (LinearLayout) findViewById(R.id.commentLayout);
		name_tv = (TextView) findViewById(R.id.name);
		gradeTv = (TextView) findViewById(R.id.gradeTv);
		levelTv = (TextView) findViewById(R.id.level);
		rb =(RatingBar)findViewById(R.id.gradeRb);
		commentCountTv =(TextView)findViewById(R.id.review);
		jyhjTv =(TextView)findViewById(R.id.jyhj);
		fwtdTv =(TextView)findViewById(R.id.fwtd);
		jyfyTv =(TextView)findViewById(R.id.jyfy);
		ylspTv =(TextView)findViewById(R.id.ylsp);
		hzsjTv =(TextView)findViewById(R.id.hzsj);
		payLine =(TextView)findViewById(R.id.qifuxian);
		layout =(LinearLayout)findViewById(R.id.layout);
		address =(TextView)findViewById(R.id.addressTv);
		address.setOnClickListener(this);
		mPhonesLayout = (LinearLayout) findViewById(R.id.phones);
		mContentView = findViewById(R.id.scrollview);
		mEmpty = findViewById(R.id.empty);
	}
	private void queryData() {
		RequestParams2 params = SearchParams.buildHospitalIdParams(hospId);
		SearchManager searchManager = SearchManager.getInstance();
		searchManager.addListener(this);
		searchManager.searchPharmacies(params);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addressTv:
			if (hosInfo != null) {
				// The map needs both coordinates; if either one is empty, a toast is shown
				// instead.
				if (TextUtils.isEmpty(hosInfo.getLongitude()) || TextUtils.isEmpty(hosInfo.getLatitude())) {
					toast("暂不能定位");
				} else {
					Intent intent = new Intent(this,MapDetailActivity.class);
					intent.putExtra("type", "hos");
					intent.putExtra("name", hosInfo.getHosp_name());
					intent.putExtra("address", hosInfo.getAddress());
					intent.putExtra("lat", hosInfo.getLatitude());
					intent.putExtra("lng", hosInfo.getLongitude());
					intent.putExtra("phone", hosInfo.getPhone1());
					startActivity(intent);
				}
			}
			break;
		
		case R.id.commentTv:
			Intent intent2 = new Intent();
			// This key matches the extra HospitalCommentActivity reads to load this hospital's
			// evaluations.
			intent2.putExtra("hosp_id", hospId);
			intent2.setClass(HospitalDetailActivity.this, HospitalCommentActivity.class);
			startActivity(intent2);
			break;
		}
	}
	  /**
	    * 添加单个电话view
	    */
		private void addPhoneView(String phone) { 
			// Each number gets its own inflated row, whose first child is the text view; rows are
			// appended to mPhonesLayout in call order.
			LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.phones_hospital_detail, null);
			((TextView)linearLayout.getChildAt(0)).setText(phone);
			linearLayout.setOnClickListener(new ClickPhoneLisenter(phone));
			mPhonesLayout.addView(linearLayout);
		}
		class ClickPhoneLisenter implements View.OnClickListener {

			private String tel;

			public ClickPhoneLisenter(String tel) {
				this.tel = tel;
			}

			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in and leaves placing the
				// call to the user.
				Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tel));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}

		}
	/**
	 * 医院详情页搜索结果显示
	 * @param hosInfo
	 */
	protected void initData(HospDetailInfo hosInfo) {
		if(hosInfo !=null){
			// The icon depends only on whether an image path was returned: hollow when it is
			// empty, solid otherwise.
			if(TextUtils.isEmpty(hosInfo.getImage())){
				btnRight.setImageResource(R.drawable.collect_hollow);
			}else{
				btnRight.setImageResource(R.drawable.collect_solid);
			}
			name_tv.setText(hospName);
			levelTv.setText(hosInfo.getLevel());
			ImageLoader.getInstance().displayImage(ImageDisplayHelper.buildImageUrl(hosInfo.getImage()), hostDeImage, ImageDisplayHelper.getInstance().imageOptions);
			//类别4和6不显示评分信息
			if(!ent_cat_id.equals("4")&&!ent_cat_id.equals("6")){
				gradeTv.setVisibility(View.VISIBLE);
				rb.setVisibility(View.VISIBLE);
				commentCountTv.setVisibility(View.VISIBLE);
				layout.setVisibility(View.VISIBLE);
				gradeTv.setText(String.format(getString(R.string.with_score), hosInfo.getGrade()));
				float grade =0;
				try {
					// A missing or non-numeric grade makes the parse throw, and the caught
					// exception leaves the rating at 0.
					grade = Float.valueOf(hosInfo.getGrade()); 
				} catch (Exception e) {
				}
				rb.setRating(grade);
				commentCountTv.setText(String.format(getString(R.string.comment_count),hosInfo.getEval_count()));
				Double  doubleValue=0.0;
				try {
					// The pay line is floored to a whole number, so "1500.75" shows as 1500; if
					// parsing fails, the line is hidden instead.
					doubleValue = Double.parseDouble(hosInfo.getPay_line());
					payLine.setText(String.format(getString(R.string.pay_line),(int)Math.floor(doubleValue)+""));
					payLine.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					payLine.setVisibility(View.GONE);
				}
				jyhjTv.setText(String.format(getString(R.string.with_score), hosInfo.getEnvi_score()));
				hzsjTv.setText(String.format(getString(R.string.with_score), hosInfo.getWait_score()));
				fwtdTv.setText(String.format(getString(R.string.with_score), hosInfo.getServ_score()));
				ylspTv.setText(String.format(getString(R.string.with_score), hosInfo.getProf_score()));
				jyfyTv.setText(String.format(getString(R.string.with_score), hosInfo.getCost_score()));
			}else{
				gradeTv.setVisibility(View.GONE);
				rb.setVisibility(View.GONE);
				commentCountTv.setVisibility(View.GONE);
				payLine.setVisibility(View.GONE);
				layout.setVisibility(View.GONE);
			}
			address.setText(hosInfo.getAddress());
			 // Up to three phone rows are added, in the order phone 1, 2, 3, and empty numbers are
			 // skipped.
			 if (!TextUtils.isEmpty(hosInfo.getPhone1())) {
				  addPhoneView(hosInfo.getPhone1());
			 }
			 if (!TextUtils.isEmpty(hosInfo.getPhone2())) {
				  addPhoneView(hosInfo.getPhone2());
			 }
			 if (!TextUtils.isEmpty(hosInfo.getPhone3())) {
				  addPhoneView(hosInfo.getPhone3());
			 }
			 List<HospEvaluation> evallist = hosInfo.getEvallist();
			 // The adapter receives the list even when it is null or empty; in that case the
			 // comment section is hidden.
			 mHospitalCommentAdapter.setHospEvaluations(evallist);
			 if(evallist !=null &&evallist.size()>0){
				 commentLayout.setVisibility(View.VISIBLE);
			 }else{
				 commentLayout.setVisibility(View.GONE);
			 }
			listView.bindLinearLayout();
		}
		
	}
	void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onCallBack(String flag, int errorCode, BaseEntity result,String... params) {
		super.onCallBack(flag, errorCode, result, params);
		if ("findHospitalDetail".equals(flag)) {
			if(errorCode==0){
				// On success the scroll content is shown and the empty view hidden; any non-zero
				// error code does the reverse and leaves hosInfo as it was.
				mContentView.setVisibility(View.VISIBLE);
				mEmpty.setVisibility(View.GONE);
				hosInfo = (HospDetailInfo)result;
				initData(hosInfo);
			}else{
				mContentView.setVisibility(View.GONE);
				mEmpty.setVisibility(View.VISIBLE);
			}
		}
	}
	
}
