/*
 * Shows one work-injury filing record in detail, including rows of thumbnail images that open a
 * full-size viewer. onCreate reads the record id and status from the starting intent and sets the
 * status display. The detail request waits until the live-image row has been laid out, because
 * thumbnail size depends on that row's measured width. The service answers through onCallBack,
 * which fills the text fields and builds both thumbnail rows.
 */
package com.valrevan.ebao.ui.expcheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.common.UserSession;
import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

import com.valrevan.app.vo.assistant.InjuryRecordDetail;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.ui.util.ImageDisplayHelper;
import com.valrevan.ebao.view.CusBackupsBigImgDia;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.UiHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WorkHurtBcupsDetaActivity extends BaseActivity {

    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, mState, reject_reason;
    private View mStateCancel;

    private Context mContext;

    private String rec_id;

    private LinearLayout mLiveImgs;
    private LinearLayout mIdenImgs;
    private ImageLoader mImgLoader;
    /**
     * Gap between thumbnails in pixels, read from a dimension resource in onCreate.
     */
    private int everyMargin = 0;
    /**
     * Side length of each square thumbnail, set once the live-image row has a width; it is zero
     * until then.
     */
    private int everyWidth = 0; 
    
    private CusBackupsBigImgDia mBackupsBigImgDia;
    /**
     * Which image row last gave URLs to the viewer dialog: 0 for live images, 1 for identity
     * images. The value -2 matches neither, so the first tap always loads URLs.
     */
    private int currtTag = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        everyMargin = (int) this.getResources().getDimension(R.dimen.work_backups_pic_margin);
        mContext = WorkHurtBcupsDetaActivity.this;
        setContentView(R.layout.workhurt_detail);
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            // rec_id is set after initView registers the layout listener. That listener fires on a
            // later layout pass and only then calls getDetail, so rec_id is already set when it is
            // used.
            rec_id = intent.getStringExtra("rec_id");
            String type = intent.getStringExtra("type");
            // Status "3" only reveals the cancel view and leaves mState untouched. Any other
            // value, including a missing one, hides the cancel view and shows the mapped status
            // text.
            if (type != null && type.equals("3")) {
                mStateCancel.setVisibility(View.VISIBLE);
            } else {
                mStateCancel.setVisibility(View.GONE);
                mState.setText(getBackUpstate(type));
            }
        }
    }

    private void initView() {
        mStateCancel = findViewById(R.id.state_cancel);
        tvTitle.setText("工伤备案记录");
        mState = (TextView) findViewById(R.id.other_state);
        tv1 = (TextView) findViewById(R.id.backups_unit);
        tv2 = (TextView) findViewById(R.id.backups_people_name);
        tv3 = (TextView) findViewById(R.id.backups_hanppen_place);
        tv4 = (TextView) findViewById(R.id.backups_hanppen_time);
        tv5 = (TextView) findViewById(R.id.backups_treat_hospital);
        tv6 = (TextView) findViewById(R.id.backups_hurt_part);
        tv7 = (TextView) findViewById(R.id.backups_hurt_course);
        tv8 = (TextView) findViewById(R.id.backups_handle_man);
        tv9 = (TextView) findViewById(R.id.backups_connect_phone);
        reject_reason = (TextView) findViewById(R.id.reject_reason);
        Button goBeian = (Button) findViewById(R.id.beian);
        goBeian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the filing form only for a logged-in user, and unlike the list screen's
                // add button it expects no result.
                if (UserSession.getInstance().getUserInfo() != null) {
                    startActivity(new Intent(WorkHurtBcupsDetaActivity.this, WorkHurtBackupsActivity.class));
                } else {
                    UiHelper.showToast(WorkHurtBcupsDetaActivity.this, "请登录后重试");
                }
            }
        });

        mLiveImgs = (LinearLayout) findViewById(R.id.backups_detail_liveimgs);
        mIdenImgs = (LinearLayout) findViewById(R.id.backups_detail_identify);
        mImgLoader = ImageLoader.getInstance();
        mLiveImgs.getViewTreeObserver().addOnGlobalLayoutListener(
        		new ViewTreeObserver.OnGlobalLayoutListener() {
		            @Override
		            public void onGlobalLayout() {
		            	// Removing the listener first means the size calculation and the detail
		            	// request happen once, not on every later layout.
		            	mLiveImgs.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		            	// Five thumbnails and four gaps fill the row: a 1000-pixel row with
		            	// 10-pixel margins gives (1000 - 40) / 5 = 192 pixels each.
		            	everyWidth = (mLiveImgs.getWidth() - everyMargin * 4)/5;
		            	Log.e("width", "===width===" + everyWidth);
		            	//获取详情
                        getDetail();
                    }
                });
    }

    // 获取详情
    private void getDetail() {
        // Uses the rec_id received from the list screen; the reply arrives in onCallBack under the
        // tag injuryBackupsListDetail.
        RequestParams2 param = RequestBuilder.buildRecordIdParams(rec_id);
        TreatmentService service = TreatmentService.getInstance();
        service.addListener(this);
        service.queryInjuryRecordDetail(param);
    }

    // 添加图片缩略图
    private void addLiveImage(final String[] bigImgUrl, LinearLayout fatherLing, final int tag) {
        // Adds one square thumbnail per URL to the given row, in array order, with a left gap
        // before every thumbnail except the first.
        for (int i = 0; i < bigImgUrl.length; i++) {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(everyWidth, everyWidth);
            if (i != 0)
                mLayoutParams.leftMargin = everyMargin;
            final ImageView mImageView = new ImageView(this);
            // The view tag holds the image's index within its row, later used as the starting
            // image in the viewer.
            mImageView.setTag(i);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImgLoader.displayImage(ImageDisplayHelper.buildImageUrl(
            			bigImgUrl[i]), mImageView,ImageDisplayHelper.getInstance().imageOptions);
            
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One viewer dialog is created lazily and shared by both rows.
                    if(mBackupsBigImgDia == null) {
                        mBackupsBigImgDia = new CusBackupsBigImgDia(mContext, R.style.dialog_identify_card);
                    }
                    // URLs are replaced only when the tapped row differs from the last one shown,
                    // so repeated taps in the same row reuse the loaded list.
                    if(currtTag != tag){
                        mBackupsBigImgDia.setBigImgUrl(bigImgUrl);
                    }
                    currtTag = tag;
                    
                    mBackupsBigImgDia.setInitIndex((Integer)mImageView.getTag());
                    mBackupsBigImgDia.show();
                }
            });
            
            fatherLing.addView(mImageView, mLayoutParams);
        }
    }

    @Override
    public void onCallBack(String requestTag, int status, BaseEntity serviceData,
            String... errorMsg) {
        super.onCallBack(requestTag, status, serviceData, errorMsg);
        if ("injuryBackupsListDetail".equals(requestTag)) {
            if (status == 0) {
                InjuryRecordDetail detail = (InjuryRecordDetail) serviceData;
                tv1.setText(detail.getEnt_name());
                tv2.setText(detail.getInj_name());
                tv3.setText(detail.getInj_addr());
                tv4.setText(detail.getInj_time());
                tv5.setText(detail.getHosp_name());
                tv6.setText(BodyPartNames.getBodyPartName(detail.getInj_posi_id()));
                tv7.setText(detail.getInj_process());
                tv8.setText(detail.getHandler());
                tv9.setText(detail.getPhone());
                reject_reason.setText(detail.getReject_reason());
                
                // Live images go to the first row with tag 0, and identity images to the second
                // row with tag 1.
                addLiveImage(detail.getSpot_image_ids(), mLiveImgs, 0);
                addLiveImage(detail.getP_id_image_ids(), mIdenImgs, 1);
            }
        }
    }

    String getBackUpstate(String id) {
        // Unlike the list adapter's switch, this version returns an empty string for null or empty
        // input as well as for unknown codes.
        if (TextUtils.isEmpty(id)) {
            return "";
        } else if (id.equals("0")) {
            return "未提交";
        } else if (id.equals("1")) {
            return "已提交";
        } else if (id.equals("2")) {
            return "已备案";
        } else if (id.equals("3")) {
            return "已驳回";
        }
        return "";
    }
}
