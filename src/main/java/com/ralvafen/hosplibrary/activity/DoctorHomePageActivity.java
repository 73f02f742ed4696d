/*
 * Shows one doctor's profile and bookable visit times in a hospital. onCreate reads the doctor,
 * department and hospital ids from the intent. initView binds the views and sets up the
 * collapsible specialty text, then initData posts the ids and fills the screen from the
 * DoctorPagrList response. The scroll view stays hidden until data arrives. The inherited view is
 * shown when the response has no data, and tapping it runs initData again. VisitTimeAdapter
 * receives the schedule list plus the department, hospital and doctor details that each row needs.
 */
package com.ralvafen.hosplibrary.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.adapter.VisitTimeAdapter;
import com.ralvafen.hosplibrary.application.PalmHospApplication;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.model.DoctorPagrList;
import com.ralvafen.hosplibrary.model.ScheduleDetailListInfo;
import com.ralvafen.hosplibrary.request.RequestCallBack;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.ralvafen.hosplibrary.util.DensityUtil;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.view.MyListView;
import com.ralvafen.hosplibrary.view.MyTextView;
import com.ralvafen.hosplibrary.view.SpringScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 *  医院医生主页
 */
public class DoctorHomePageActivity extends BaseActivity {
	//医生id
	private String doctorId;
	//部门id
	private String deptId;
	
	/**
	 * Read from the intent and handed on to the visit-time adapter unchanged.
	 */
	private String deptAddr;
	
	/**
	 * Intent extra keys. The ones for deptId, hospId, hospName and deptAddr use the same strings
	 * that DeptActivity puts on its intent.
	 */
	public static final String DOCTOR_ID = "doctorId";
	public static final String SCHEDULE_DEPTID = "deptId";
	public static final String DOCTOR_HOSPID = "hospId";
	public static final String DOCTOR_HOSPNAME = "hospName";
	public static final String DOCTORHome_Addr = "deptAddr";

	private String hospId;
	private String hospName;

	private TextView grade; // 医生等级
	private TextView number; // 医生预约数
	private TextView name;// 医生姓名
	private TextView deptName;// 部门姓名
	private RelativeLayout goodAt;
	private ImageView doctorHeadImageView; // 医生头像
	private VisitTimeAdapter mAdapter;
	private TextView open, close; // 打开，关闭背景描述
	private LinearLayout mLayout; // 打开，关闭背景按钮
	private MyTextView mTextView; // 描述
	private LinearLayout mImg;
	private SpringScrollView scrollView;

	/**
	 * Number of specialty lines shown when collapsed. It sets the starting height, decides whether
	 * the toggle appears, and is the target height when collapsing.
	 */
	int maxDescripLine = 2;

	/**
	 * Backing list for mAdapter, refilled in place after each successful load.
	 */
	private List<ScheduleDetailListInfo> pagrList = new ArrayList<ScheduleDetailListInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);

		deptId = getIntent().getStringExtra(SCHEDULE_DEPTID);
		doctorId = getIntent().getStringExtra(DOCTOR_ID);
		deptAddr = getIntent().getStringExtra(DOCTORHome_Addr);
		hospId = getIntent().getStringExtra(DOCTOR_HOSPID);
		hospName = getIntent().getStringExtra(DOCTOR_HOSPNAME);
		// initView has to run first, because the request callback writes into the views and into
		// mAdapter.
		initView();
		initData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Sends a statistics event every time the page returns to the foreground, not only on
		// first display.
		PalmHospApplication.getInstance(this).statisticsEvent(this, "HOSP_YSZY_1", "医生主页");
	};

	private void initData() {
		RequestParams params = new RequestParams();
		params.put("deptId", deptId);
		params.put("doctorId", doctorId);
		params.put("hospId", hospId);

		loadForPost(1, RequestConfig.DOCTOR_HOME_PAGE, params, DoctorPagrList.class, new RequestCallBack<DoctorPagrList>() {

			@Override
			public void requestSuccess(int requestCode, DoctorPagrList obj) {
				if (obj.getData() != null) {
					scrollView.setVisibility(View.VISIBLE);
					view.setVisibility(View.GONE);
					name.setText(obj.getData().getDoctorName());
					grade.setText(StringUtils.handleString(obj.getData().getDoctorLvl()));
					number.setText(obj.getData().getRegtNum());
					// The department name comes from the intent extra "deptName", not from the
					// response.
					deptName.setText(getIntent().getStringExtra("deptName")); // 科室名
					
					// The default avatar depends on gender: an id of "2" picks the woman drawable,
					// and any other value keeps the men drawable.
					int def = R.drawable.men_blue;
					try {
						if ("2".equals(obj.getData().getpGendId())) {
							def = R.drawable.woman_blue;
						}
					} catch (NullPointerException e) {
						//不需要处理异常
					}
					// One placeholder covers loading, an empty URI and failure. Images are cached
					// in memory and on disk and drawn with rounded corners of radius 180.
					DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(def).showImageForEmptyUri(def)
					.showImageOnFail(def)
					.cacheInMemory(true)
					.displayer(new RoundedBitmapDisplayer(180))
					.considerExifParams(true).cacheOnDisk(true).build();
			
					ImageLoader.getInstance().displayImage(obj.getData().getImage_id(), doctorHeadImageView, options);
					// The specialty block is hidden when the text is null, blank, or the literal
					// string "null".
					if (obj.getData().getBetterFor() != null && obj.getData().getBetterFor().trim().length() != 0 && !obj.getData().getBetterFor().equals("null")) {
						goodAt.setVisibility(View.VISIBLE);
						// The full text begins with the prefix, and the prefix is also passed as
						// the part to style, in black at 15 dp converted to pixels.
						mTextView.setSpecifiedTextsColorAndSize("擅长：" + obj.getData().getBetterFor(), "擅长：", Color.parseColor("#000000"),
								DensityUtil.dip2px(DoctorHomePageActivity.this, 15));
						

						// Line count is only known after layout, so the check is posted. The
						// toggle shows only above maxDescripLine lines, for example at 3 lines or
						// more.
						mTextView.post(new Runnable() {

							@Override
							public void run() {
								mLayout.setVisibility(mTextView.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
								if (mTextView.getLineCount() > maxDescripLine) {
									open.setVisibility(View.VISIBLE);
									close.setVisibility(View.GONE);
								}
							}
						});

					} else {
						goodAt.setVisibility(View.GONE);
					}
					// The list is refilled in place so that mAdapter, which was given pagrList,
					// sees the new schedule.
					pagrList.clear();
					pagrList.addAll(obj.getData().getScheduleInfoDtoList());
					mAdapter.notifyDataSetChanged();
					mAdapter.setDeptId(deptId);
					mAdapter.setDoctorId(doctorId);
					mAdapter.setDeptAddr(deptAddr);
					mAdapter.setDeptName(getIntent().getStringExtra("deptName"));
					// Replaces the doctor id set two lines above from the intent with the id
					// returned in the response.
					mAdapter.setDoctorId(obj.getData().getDoctorId());
					// The row label combines name and level, for example the name, a space, then
					// the handled level string.
					mAdapter.setDoctorName(obj.getData().getDoctorName()+" "+StringUtils.handleString(obj.getData().getDoctorLvl()));
					mAdapter.setHospName(hospName);
					mAdapter.setHospId(hospId);
					
					// Jumps back to the top after the content has been refilled, including after a
					// retry.
					scrollView.smoothScrollTo(0, 0);
				}else{
					if (view!=null) {
						view.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		initTopbar();
		tvTitle.setText("医生主页");
		// The inherited view acts as a retry button: each tap sends the doctor request again.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initData();
				
			}
		});
		scrollView = (SpringScrollView) findViewById(R.id.scrollView);
		// Hidden until initData succeeds, so an empty profile is never shown.
		scrollView.setVisibility(View.GONE);
		MyListView mListView = (MyListView) findViewById(R.id.lv_visit_time);
		mAdapter = new VisitTimeAdapter(DoctorHomePageActivity.this, pagrList);
		mListView.setAdapter(mAdapter);

		goodAt = (RelativeLayout) findViewById(R.id.good_at_rl);

		name = (TextView) findViewById(R.id.tv_name);
		grade = (TextView) findViewById(R.id.tv_grade);
		deptName = (TextView) findViewById(R.id.tv_dept);
		number = (TextView) findViewById(R.id.tv_order_number);
		mTextView = (MyTextView) findViewById(R.id.tv_content);
		mLayout = (LinearLayout) findViewById(R.id.ll_open);
		open = (TextView) findViewById(R.id.tv_open);
		close = (TextView) findViewById(R.id.tv_stop);
		mImg = (LinearLayout) findViewById(R.id.ll_img);

		// Collapsed height is the line height times maxDescripLine plus 14 px; a 40 px line height
		// gives 94.
		int desHeight1 = mTextView.getLineHeight() * maxDescripLine;
		mTextView.setHeight(desHeight1 + 14);

		doctorHeadImageView = (ImageView) findViewById(R.id.iv_doc);
		mLayout.setOnClickListener(new View.OnClickListener() {
			// Per-listener toggle state. It starts false, so the first tap expands.
			boolean isExpand;
			@Override
			public void onClick(View arg0) {
				isExpand = !isExpand;
				// Any running height animation is stopped first, so getHeight below reads the
				// current size rather than a stale one.
				mTextView.clearAnimation();// 清空动画
				final int startValue = mTextView.getHeight();
				int endValue;// 高度变化量
				if (isExpand) {// 判断是否要展开
					// 假如展开
					// 计算出要->多少变量
					endValue = mTextView.getLineHeight() * mTextView.getLineCount() - startValue;
					// Turns the arrow 180 degrees about its centre; fillAfter keeps it turned
					// after the 300 ms run.
					RotateAnimation anim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					anim.setDuration(300);
					anim.setFillAfter(true);
					mImg.startAnimation(anim);
					close.setVisibility(View.VISIBLE);
					open.setVisibility(View.GONE);
				} else {
					// 假如不展开
					endValue = mTextView.getLineHeight() * maxDescripLine - startValue;
					RotateAnimation anim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					anim.setDuration(300);
					anim.setFillAfter(true);
					mImg.startAnimation(anim);
					open.setVisibility(View.VISIBLE);
					close.setVisibility(View.GONE);
				}

				// 实例化一个动画
				Animation a = new Animation() {
					@Override
					protected void applyTransformation(float interpolatedTime, Transformation t) {
						// 根据interpolatedTime值来设置高度
						mTextView.setHeight((int) (startValue + endValue * interpolatedTime) + mTextView.getLineCount() * 7);
					}
				};
				a.setDuration(300);// 设置动画时间
				mTextView.startAnimation(a);
			}
		});

	}
}
