/*
 * Shows one visit's pending evaluation and lets the user rate it and submit it. onCreate reads the
 * ids from the intent, registers this activity with TreatmentService, and queries the detail. The
 * reply reaches onCallBack, which fills the text fields, the six rating bars and the comment box.
 * Each bar change goes through onRatingChanged to update its label. Submitting sends all six
 * ratings and the text. On success the activity may lower the cached evaluation count in
 * UserSession, then it finishes. Touching the screen, the scroll view or a bar hides the keyboard.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.personal.MyEvalDetail;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;
import com.jl.util.UiHelper;
import com.ralvafen.hosplibrary.view.SpringScrollView;

import cn.talrolor.core.common.UserSession;
import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

/**
 * @name：EstimateDetailActivity<br>
 * @description：待评价就诊详情
 */
public class EstimateDetailActivity extends BaseActivity implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {
    private static final String TAG = "EstimateDetailActivity";
    /**
     * The "" defaults are replaced in getInforId by getStringExtra, which yields null for any
     * extra the intent lacks.
     */
    private String mEvalId = "";
    private String mTreatId = "";
    private String type = "";
    private Context mContext;
    private TextView mDate, mResult, mMoney, mTextRank, mRaText1, mRaText2, mRaText3, mRaText4, mRaText5;
    private EditText mContent;
    private RatingBar mRankBar, mRatingEnvir, mRaAttitude, mRaLevel, mRaTime, mRaMoney;
    private TreatmentService siaManager;
    private TextView totalTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_detail);
        // Order matters: the listener and the views must exist before the query in getEvalDetail
        // can deliver a result to onCallBack.
        initManager();
        getInforId();
        initTopbar();
        initHeader();
        initView();
        getEvalDetail(type, mTreatId, mEvalId);
    }

    private void initManager() {
        siaManager = TreatmentService.getInstance();
        // Registering here routes both the detail reply and the submit reply to onCallBack.
        siaManager.addListener(this);
    }

    private void getEvalDetail(String type, String treatid, String evalId) {
        RequestParams2 params = RequestBuilder.buildEvalDetailParams(type, treatid, evalId);
        siaManager.queryMyEvaluationDetail(params);
    }

    private void getInforId() {
        mEvalId = getIntent().getStringExtra("eval_id");
        mTreatId = getIntent().getStringExtra("treatment_id");
        type = getIntent().getStringExtra("type");

        Log.i(TAG, "mevaid=" + mEvalId);
    }

    private void initView() {
        mContext = this;
        mDate = (TextView) findViewById(R.id.esti_treat_date);
        mResult = (TextView) findViewById(R.id.esti_treat_result);
        mMoney = (TextView) findViewById(R.id.esti_treat_cost);
        mRankBar = (RatingBar) findViewById(R.id.ratingbar_rank_mark);
        mTextRank = (TextView) findViewById(R.id.rank_mark);
        mRankBar.setOnRatingBarChangeListener(this);
        mRatingEnvir = (RatingBar) findViewById(R.id.rating_envir);
        mRaText1 = (TextView) findViewById(R.id.rank_text1);
        mRatingEnvir.setOnRatingBarChangeListener(this);
        mRaAttitude = (RatingBar) findViewById(R.id.rating_attitu);
        mRaText2 = (TextView) findViewById(R.id.rank_text2);
        mRaAttitude.setOnRatingBarChangeListener(this);
        mRaLevel = (RatingBar) findViewById(R.id.rating_level);
        mRaText3 = (TextView) findViewById(R.id.rank_text3);
        mRaLevel.setOnRatingBarChangeListener(this);
        mRaTime = (RatingBar) findViewById(R.id.rating_wait);
        mRaText4 = (TextView) findViewById(R.id.rank_text4);
        mRaTime.setOnRatingBarChangeListener(this);
        mRaMoney = (RatingBar) findViewById(R.id.rating_money);
        mRaText5 = (TextView) findViewById(R.id.rank_text5);
        mRaMoney.setOnRatingBarChangeListener(this);
        totalTv = (TextView) findViewById(R.id.totalTv);
        mContent = (EditText) findViewById(R.id.estimate_content);
        SpringScrollView scrollView = (SpringScrollView) findViewById(R.id.scrollview_detail);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftInput();
                return false;
            }
        });
        Button submit = (Button) findViewById(R.id.estimate_submit);
        // A commenttype of "1", a missing one or an empty one shows the submit button. Any other
        // value, for example "2", makes the page read-only: the button is INVISIBLE, so it keeps
        // its layout space, and it gets no click listener.
        String commentType = getIntent().getStringExtra("commenttype");
        if ("1".equals(commentType) || TextUtils.isEmpty(commentType)) {
            submit.setVisibility(View.VISIBLE);
            submit.setOnClickListener(this);
        } else {
            submit.setVisibility(View.INVISIBLE);
        }

        mContent.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                int length = s.length();
                selectionStart = mContent.getSelectionStart();
                selectionEnd = mContent.getSelectionEnd();
                if (length > 500) {
                    // If the text goes past 500, this cuts from one character before the cursor to
                    // the selection end. For example, typing a 501st character at position 500
                    // gives delete(500, 501), leaving 500. The delete runs this watcher again, but
                    // the limit colour set after it is the one that stays.
                    s.delete(selectionStart - 1, selectionEnd);
                    UiHelper.showToast(mContext, "最多支持输入500个字符");
                    totalTv.setTextColor(getResources().getColor(R.color.limit_count_color));
                } else {
                    totalTv.setTextColor(getResources().getColor(R.color.unlimit_count_color));
                }
                // The counter uses the length after any deletion, so it never shows more than the
                // capped count, such as "500/500".
                totalTv.setText(s.length() + "/500");
            }
        });
    }

    private void initHeader() {
        tvTitle.setText(R.string.wdjyjl);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean isFomuser) {
        hideSoftInput();
        if (ratingBar.getId() == mRankBar.getId()) {
            // The overall score is cut to a whole number, so 3.5 shows as "3" followed by the
            // score suffix string.
            mTextRank.setText((int) rating + getResources().getString(R.string.score));
        } else if (mRatingEnvir.getId() == ratingBar.getId()) {// 就诊环境
            setRankText(mRaText1, rating);
        } else if (mRaAttitude.getId() == ratingBar.getId()) {// 服务态度
            setRankText(mRaText2, rating);
        } else if (mRaLevel.getId() == ratingBar.getId()) {// 医治水平
            setRankText(mRaText3, rating);
        } else if (mRaTime.getId() == ratingBar.getId()) {// 等候时间
            setRankText(mRaText4, rating);
        } else if (mRaMoney.getId() == ratingBar.getId()) {// 费用开支
            setRankText(mRaText5, rating);
        }
    }

    /**
     * Cuts the rating to an int and picks one of five level strings. A value that truncates
     * outside 1 to 5, such as 0 or 0.5, leaves the label text as it was.
     */
    private void setRankText(TextView textView, float rating) {
        if ((int) rating == 1) {
            textView.setText(getResources().getString(R.string.level1));
        } else if ((int) rating == 2) {
            textView.setText(getResources().getString(R.string.level2));
        } else if ((int) rating == 3) {
            textView.setText(getResources().getString(R.string.level3));
        } else if ((int) rating == 4) {
            textView.setText(getResources().getString(R.string.level4));
        } else if ((int) rating == 5) {
            textView.setText(getResources().getString(R.string.level5));
        }
    }

    /**
     * Only the submit button is wired to this listener, and only when it is visible.
     */
    @Override
    public void onClick(View v) {
        // Ratings go out as float strings, so four stars is sent as "4.0". The arguments are
        // ordered environment, level, attitude, wait, cost, not in the order the fields are
        // declared.
        RequestParams2 params = RequestBuilder.buildEvalSubmitParams(mEvalId, mTreatId,
                String.valueOf(mRankBar.getRating()), //综合评分
                String.valueOf(mRatingEnvir.getRating()), //就诊环境
                String.valueOf(mRaLevel.getRating()),  // 医治水平
                String.valueOf(mRaAttitude.getRating()), //服务态度
                String.valueOf(mRaTime.getRating()), // 等候时间
                String.valueOf(mRaMoney.getRating()), // 费用开支
                mContent.getText().toString()//评价内容
        );
        siaManager.submitMyEvaluation(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideSoftInput();
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
    }

    @Override
    public void onCallBack(String method, int result, BaseEntity vo, String... msgs) {
        // The base class handles the callback first. This method then deals with only two method
        // names, and with result 0 only.
        super.onCallBack(method, result, vo, msgs);

        if ("getMyEvaluationsDetail".equals(method)) {
            if (result == 0) {
                MyEvalDetail detail = (MyEvalDetail) vo;
                if (detail != null) {
                    mDate.setText(getString(R.string.treatment_date, detail.getTreat_date()));
                    mResult.setText(getString(R.string.treatment_result, detail.getDiagnosis()));
                    mMoney.setText(getResources().getString(R.string.trettment_money_sum) + detail.getTreat_cost());
                    // Each bar is set in its own try, so a null or non-numeric score makes
                    // Float.valueOf throw for that bar only, leaving it at its current rating
                    // while the others still load.
                    try {
                        mRankBar.setRating(Float.valueOf(detail.getGrade()));
                    } catch (Exception e) {
                    }
                    try {
                        mRatingEnvir.setRating(Float.valueOf(detail.getEnvi_score()));
                    } catch (Exception e) {
                    }
                    try {
                        mRaAttitude.setRating(Float.valueOf(detail.getServ_score()));
                    } catch (Exception e) {
                    }
                    try {
                        mRaLevel.setRating(Float.valueOf(detail.getProf_score()));
                    } catch (Exception e) {
                    }
                    try {
                        mRaTime.setRating(Float.valueOf(detail.getWait_score()));
                    } catch (Exception e) {
                    }
                    try {
                        mRaMoney.setRating(Float.valueOf(detail.getCost_score()));
                    } catch (Exception e) {
                    }

                    try {
                        mContent.setText(detail.getContent());
                    } catch (Exception e) {
                    }
                }
            }
        } else if ("submitMyEvaluation".equals(method)) {
            if (result == 0) {
                Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();

                // When type is "0", the cached evaluation count is lowered by one, for example
                // from "3" to "2", and written back to the session before the screen closes.
                if("0".equals(type)){
                    UserInfo info = UserSession.getInstance().getUserInfo();
                    info.setEval_count(""+ ( Integer.parseInt(info.getEval_count()) - 1));
                    UserSession.getInstance().setUserInfo(info);
                }
                finish();

            }
        }
    }
}
