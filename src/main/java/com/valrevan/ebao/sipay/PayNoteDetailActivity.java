/*
 * Shows one payment bill, fetched by the "billId" extra, and lets the user cancel it or pay for
 * it. Every server request goes through PayFacade, and every reply comes back asynchronously
 * through onCallBack, keyed by service code. That callback fills the screen, starts the pay SDK
 * once order info arrives, and closes or redirects after a cancel or a payment. mPensionPayNote is
 * the shared state: it is null until the detail loads, and the pay and cancel actions do nothing
 * before then. fromWhere, read from the "from" extra, decides where a confirmed payment and the
 * back button lead.
 */
package com.valrevan.ebao.sipay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.pay.PayFacade;
import cn.a.a.pay.PayParams;
import cn.talrolor.core.common.UserSession;

import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.openapi.EbaoPayCallBack;
import com.ralvafen.paysdk.openapi.MerchantConfig;
import com.ralvafen.paysdk.openapi.PayReq;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.pay.DetailTrade;
import com.valrevan.app.vo.pay.GoodsInfoForPay;
import com.valrevan.app.vo.pay.PayNoteDetailInfo;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.ebao.view.RoundDialog;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.util.UiHelper;
import com.jl.permission.PermissionRequester;

/**
 * 缴费单详情
 *
 */
public class PayNoteDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private LinearLayout mPayProgressLayout;

    private TextView mCrt_time;
    private TextView mSerial;
    private TextView mColl_si_cat_name;
    private TextView mP_corp;
    private TextView mMi_sub_name;
    private TextView mP_cert_no_id;
    private TextView mP_name;
    private TextView mColl_mon_cnt;
    private TextView mColl_mon;
    private TextView mColl_base;
    private TextView mOrg_coll;
    private TextView mSelf_coll;
    private TextView mShouldPayNum;
    private TextView mUnitPayName;
    private TextView mPersonPayName;
    private TextView mHavePayName;

    /**
     * Three step icons joined by two connector views (mProgressTv1/2); a connector's background
     * color marks whether the step after it has been reached.
     */
    private ImageView mProgressImg1;
    private ImageView mProgressImg2;
    private ImageView mProgressImg3;

    private TextView mProgressTv1;
    private TextView mProgressTv2;

    /**
     * Step captions; loadDetailData switches their wording between a payment sequence and a refund
     * sequence depending on the bill state.
     */
    private TextView mPayProgress1;
    private TextView mPayProgress2;
    private TextView mPayProgress3;

    /**
     * Resolved once in initView; "Check" colors a reached connector and "Def" colors one not yet
     * reached.
     */
    private int mProgressDefColor;
    private int mProgressCheckColor;

    /**
     * Last loaded bill detail; stays null until queryPayNoteDetail succeeds, so the pay and
     * cancel-confirm clicks are ignored until then.
     */
    private PayNoteDetailInfo mPensionPayNote;

    private LinearLayout mPayNoteDetailLayout;

    private LinearLayout mCreateTimeLayout;
    private LinearLayout mCancelTimeLayout;
    private LinearLayout mTradeLayout;
    private LinearLayout mClickActionLayout;
    /**
     * Cancel-confirmation dialog, built lazily on the first cancel click and reused for later
     * clicks.
     */
    private RoundDialog mRd;

    private TextView mCancelTimeTv;

    private TextView mTradeUnitName;
    private TextView mTradeId;
    private TextView mTradeTime;
    private TextView mTradePayType;
    private TextView mTradeCurState;
    /**
     * Value of the "from" extra, 0 when absent; compared with fixed values after a confirmed
     * payment and on back navigation.
     */
    private int fromWhere;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_note_detail);
        // Views must be bound before the request goes out, because the reply handler writes
        // straight into these fields.
        initView();
        getPayListDetail();
        PermissionRequester.requestPhone(this, this);
    }

    /**
     * Sends the detail request; its result arrives later in onCallBack as "queryPayNoteDetail",
     * not as a return value.
     */
    private void getPayListDetail() {
        if (getIntent() != null) {
            // fromWhere is set only here, so it remains 0 when the intent is missing.
            fromWhere = getIntent().getIntExtra("from", 0);
            tvTitle.setText("缴费单详情");
            String billId = getIntent().getStringExtra("billId");
            PayFacade.getInstance().queryPayNoteDetail(PayParams.buildCollBillParams(billId));
        }
    }


    private void initView() {
        mPayProgressLayout = (LinearLayout) findViewById(R.id.pay_state_progress_layout);

        mPayNoteDetailLayout = (LinearLayout) findViewById(R.id.pay_note_detail_layout);

        mTradeLayout = (LinearLayout) findViewById(R.id.pay_trade_detail_layout);

        mClickActionLayout = (LinearLayout) findViewById(R.id.click_pay_action_layout);

        mCreateTimeLayout = (LinearLayout) findViewById(R.id.create_time_layout);

        mCancelTimeLayout = (LinearLayout) findViewById(R.id.cancel_time_layout);

        mCrt_time = (TextView) findViewById(R.id.tv_crt_time);
        mCancelTimeTv = (TextView) findViewById(R.id.tv_cancel_time);

        mSerial = (TextView) findViewById(R.id.tv_serial);

        mColl_si_cat_name = (TextView) findViewById(R.id.tv_coll_si_cat_name);

        mP_corp = (TextView) findViewById(R.id.tv_p_corp);

        mMi_sub_name = (TextView) findViewById(R.id.tv_mi_sub_name);

        mP_cert_no_id = (TextView) findViewById(R.id.tv_p_cert_no_id);
        mP_name = (TextView) findViewById(R.id.tv_p_name);
        mColl_mon_cnt = (TextView) findViewById(R.id.tv_coll_mon_cnt);
        mColl_mon = (TextView) findViewById(R.id.tv_coll_mon);
        mColl_base = (TextView) findViewById(R.id.tv_coll_base);
        mOrg_coll = (TextView) findViewById(R.id.tv_org_coll);
        mSelf_coll = (TextView) findViewById(R.id.tv_self_coll);
        mShouldPayNum = (TextView) findViewById(R.id.tv_should_pay_num);

        mUnitPayName = (TextView) findViewById(R.id.unit_pay_name);
        mPersonPayName = (TextView) findViewById(R.id.person_pay_name);
        mHavePayName = (TextView) findViewById(R.id.have_pay_money_name);


        mProgressImg1 = (ImageView) findViewById(R.id.pay_progress_img1);
        mProgressImg2 = (ImageView) findViewById(R.id.pay_progress_img2);
        mProgressImg3 = (ImageView) findViewById(R.id.pay_progress_img3);

        mProgressTv1 = (TextView) findViewById(R.id.pay_progress_line1);
        mProgressTv2 = (TextView) findViewById(R.id.pay_progress_line2);

        mPayProgress1 = (TextView) findViewById(R.id.pay_note_detail_progress1);
        mPayProgress2 = (TextView) findViewById(R.id.pay_note_detail_progress2);
        mPayProgress3 = (TextView) findViewById(R.id.pay_note_detail_progress3);

        // Only the two page buttons are registered here; the dialog buttons are registered in
        // onClick when the dialog is first built.
        findViewById(R.id.pay_cancel).setOnClickListener(this);
        findViewById(R.id.pay_go).setOnClickListener(this);

        mProgressDefColor = getResources().getColor(
                R.color.pay_progress_line_color);
        mProgressCheckColor = getResources().getColor(
                R.color.pay_progress_line_color_check);

        mTradeUnitName = (TextView) findViewById(R.id.goto_account_unit);
        mTradeId = (TextView) findViewById(R.id.tv_pay_ord_code);
        mTradeTime = (TextView) findViewById(R.id.tv_pay_time);
        mTradePayType = (TextView) findViewById(R.id.tv_pay_type_name);
        mTradeCurState = (TextView) findViewById(R.id.tv_pay_state_name);
    }

    /**
     * Null data is ignored and the screen keeps its prior state. Otherwise each section's
     * visibility and wording is chosen by separate checks on the state id. For example, with state
     * 31: the labels use the paid wording and the paid amount, the progress bar is visible,
     * creation time is shown, the action buttons are hidden, cancel time is hidden, all connectors
     * use the checked color, and the captions follow the payment sequence.
     */
    private void loadDetailData(PayNoteDetailInfo data) {
        if (data != null) {
            int stateId;
            mPensionPayNote = data;
            mPayNoteDetailLayout.setVisibility(View.VISIBLE);
            stateId = mPensionPayNote.getColl_bill_stat_id();
            // For 20, 90, 29 and 21 the amount shown is the amount due (getColl_amt); for every
            // other state it is the paid amount (getPayedamt).
            if (stateId == 20 || stateId == 90 || stateId == 29 || stateId == 21) {
                mUnitPayName.setText("单位缴费：");
                mPersonPayName.setText("个人缴费：");
                mHavePayName.setText("应缴金额：");
                mShouldPayNum.setText(mPensionPayNote.getColl_amt());
            } else {
                mUnitPayName.setText("单位缴纳：");
                mPersonPayName.setText("个人缴纳：");
                mHavePayName.setText("已缴金额：");
                mShouldPayNum.setText(mPensionPayNote.getPayedamt());
            }

            // The progress bar shows only for these nine states, and each of them matches exactly
            // one icon branch and one caption branch below, so a visible bar is always fully set.
            if (stateId == 22 || stateId == 32 || stateId == 31 || stateId == 39 || stateId == 42 || stateId == 41 || stateId == 38 || stateId == 48 || stateId == 49) {
                mPayProgressLayout.setVisibility(View.VISIBLE);
            } else {
                mPayProgressLayout.setVisibility(View.GONE);
            }

            // Only states 20 and 29 offer the pay and cancel buttons; those states also hide the
            // creation time.
            if (stateId == 20 || stateId == 29) {
                mCreateTimeLayout.setVisibility(View.GONE);
                mClickActionLayout.setVisibility(View.VISIBLE);
            } else {
                mCreateTimeLayout.setVisibility(View.VISIBLE);
                mClickActionLayout.setVisibility(View.GONE);
            }

            // Whatever this sets, the trade layout's final visibility is decided later by whether
            // getDetailtrade returns an object.
            if (stateId == 20 || stateId == 90) {
                mTradeLayout.setVisibility(View.GONE);
            } else {
                mTradeLayout.setVisibility(View.VISIBLE);
            }

            // The cancel time is filled only when it is shown, for state 90.
            if (stateId == 90) {
                mCancelTimeLayout.setVisibility(View.VISIBLE);
                mCancelTimeTv.setText(mPensionPayNote.getCanceltime());
            } else {
                mCancelTimeLayout.setVisibility(View.GONE);
            }


            // The branches differ only in the first icon and the second connector. States 22, 32,
            // 38 and 39 mark step one as paid, with step three unchecked. State 31 marks all steps
            // reached. States 42, 48 and 49 use the failure icon for step one. State 41 uses the
            // failure icon with all steps reached. Any other state leaves the icons as they were.
            if (stateId == 22 || stateId == 32 || stateId == 38 || stateId == 39) {
                mProgressImg1.setImageResource(R.drawable.have_pay);
                mProgressTv1.setBackgroundColor(mProgressCheckColor);
                mProgressImg2.setImageResource(R.drawable.pay_handle_doing);
                mProgressTv2.setBackgroundColor(mProgressDefColor);
                mProgressImg3
                        .setImageResource(R.drawable.uncheck_have_into_account);

            } else if (stateId == 31) {
                mProgressImg1.setImageResource(R.drawable.have_pay);
                mProgressTv1.setBackgroundColor(mProgressCheckColor);
                mProgressImg2.setImageResource(R.drawable.pay_handle_doing);
                mProgressTv2.setBackgroundColor(mProgressCheckColor);
                mProgressImg3.setImageResource(R.drawable.have_into_account);
            } else if (stateId == 42 || stateId == 48 || stateId == 49) {
                mProgressImg1.setImageResource(R.drawable.into_account_fail);
                mProgressTv1.setBackgroundColor(mProgressCheckColor);
                mProgressImg2.setImageResource(R.drawable.pay_handle_doing);
                mProgressTv2.setBackgroundColor(mProgressDefColor);
                mProgressImg3
                        .setImageResource(R.drawable.uncheck_have_into_account);
            } else if (stateId == 41) {
                mProgressImg1.setImageResource(R.drawable.into_account_fail);
                mProgressTv1.setBackgroundColor(mProgressCheckColor);
                mProgressImg2.setImageResource(R.drawable.pay_handle_doing);
                mProgressTv2.setBackgroundColor(mProgressCheckColor);
                mProgressImg3.setImageResource(R.drawable.have_into_account);
            }

            // Captions follow the same grouping as the icons: the payment wording for the paid
            // states and the refund wording for the failure states.
            if (stateId == 22 || stateId == 32 || stateId == 31 || stateId == 38 || stateId == 39) {
                mPayProgress1.setText("已支付");
                mPayProgress2.setText("到账处理中");
                mPayProgress3.setText("已到账");
            } else if (stateId == 42 || stateId == 41 || stateId == 48 || stateId == 49) {
                mPayProgress1.setText("到账失败");
                mPayProgress2.setText("退款处理中");
                mPayProgress3.setText("已退款");
            }

            // These fields are copied for every state, even when their section is hidden.
            mCrt_time.setText(mPensionPayNote.getCretime());
            mSerial.setText(mPensionPayNote.getSerial());
            mColl_si_cat_name.setText(mPensionPayNote.getColl_si_cat_name());
            mP_corp.setText(mPensionPayNote.getP_corp());
            mMi_sub_name.setText(mPensionPayNote.getMisubname());
            mP_cert_no_id.setText(mPensionPayNote.getP_cert_no_id());
            mP_name.setText(mPensionPayNote.getP_name());
            mColl_mon_cnt.setText(mPensionPayNote.getColl_mon_cnt());
            mColl_mon.setText(mPensionPayNote.getColl_mon());
            mColl_base.setText(mPensionPayNote.getColl_base());
            mOrg_coll.setText(mPensionPayNote.getOrg_coll());
            mSelf_coll.setText(mPensionPayNote.getSelf_coll());

            // Trade details are shown exactly when the detail carries a trade object, which
            // overrides the state-based choice made above.
            DetailTrade trade = mPensionPayNote.getDetailtrade();
            if (trade != null) {
                mTradeLayout.setVisibility(View.VISIBLE);
                mTradeUnitName.setText(trade.getTitle());
                mTradeId.setText(trade.getTradeid());
                mTradeTime.setText(trade.getTradetime());
                mTradePayType.setText(trade.getPaytypename());
                mTradeCurState.setText(trade.getCollbillstatname());
            } else {
                mTradeLayout.setVisibility(View.GONE);
            }

        }

    }


    /**
     * One listener serves both the page buttons and the buttons inside the cancel dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_cancel:

                // The dialog's own buttons route back into this method, so cancel and confirm are
                // handled by the cases below.
                if (mRd == null) {
                    View contentView = LayoutInflater.from(mContext).inflate(R.layout.pay_cancel_dialog, null);
                    contentView.findViewById(R.id.click_cancel_pay).setOnClickListener(this);
                    contentView.findViewById(R.id.click_confirm_pay).setOnClickListener(this);
                    mRd = new RoundDialog(mContext, contentView);
                    // Touching outside does not close the dialog, so the user has to pick one of
                    // its buttons.
                    mRd.setCanceledOnTouchOutside(false);
                }
                mRd.show();
                break;

            case R.id.pay_go:
                if (mPensionPayNote != null) {
                    getGoodsInfoForPay();
                }
                break;

            case R.id.click_cancel_pay:
                if (mRd != null) {
                    mRd.dismiss();
                }
                break;
            // The dialog stays open while the request runs; only a successful cancelPayNote reply
            // dismisses it. On an empty serial a toast is shown and no request is sent.
            case R.id.click_confirm_pay:
                if (mPensionPayNote != null) {
                    if (!TextUtils.isEmpty(mPensionPayNote.getSerial())) {
                        PayFacade.getInstance().cancelPayNote(PayParams.buildSerialParams(mPensionPayNote.getSerial()));
                    } else {
                        UiHelper.showToast(mContext, "征集流水号不存在，暂无法撤销！");
                    }
                }

                break;
            default:
                break;
        }
    }


    /**
     * Asks the server for payment order info keyed by the bill id. The reply arrives as
     * "clickPayForGoodsInfo" in onCallBack, which passes it to goToPay on success.
     */
    private void getGoodsInfoForPay() {
        if (mPensionPayNote != null) {
            if (!TextUtils.isEmpty(mPensionPayNote.getColl_bill_id())) {
                PayFacade.getInstance().clickPayForGoodsInfo(PayParams.buildCollBillRecordParams(mPensionPayNote.getColl_bill_id()));
            } else {
                UiHelper.showToast(mContext, "缴费单ID不存在，暂无法支付！");
            }
        }
    }

    /**
     * Copies the order fields into a PayReq, adds the user's identity from UserSession, and
     * launches the pay SDK. When no user info exists, the user fields are left unset.
     */
    private void goToPay(final GoodsInfoForPay goodsInfoForPay) {
        if (goodsInfoForPay != null) {
            PayReq payReq = new PayReq();
            payReq.amount = goodsInfoForPay.getAmount();
            payReq.transBusiType = goodsInfoForPay.getTransbusitype();
            payReq.transSecBusiType = goodsInfoForPay.getTranssecbusitype();
            payReq.merOrderExpire = goodsInfoForPay.getMerorderexpire();
            payReq.workSpActId = goodsInfoForPay.getWorkapactid();
            payReq.callbackUrl = goodsInfoForPay.getCallbackurl();
            payReq.goodDes = goodsInfoForPay.getGooddes();
            payReq.orderId = goodsInfoForPay.getOrderid();
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            if (userInfo != null) {
                payReq.userId = userInfo.getSericalNum();
                payReq.userToken = userInfo.getUserToken();
                payReq.userCode = userInfo.getUserCode();
            }
            payReq.buySelf = "1";
            payReq.systemId = "000001";
            // App and merchant identifiers come from MerchantConfig; systemId and buySelf are
            // fixed strings.
            payReq.appId = MerchantConfig.APP_ID;

            payReq.shsy = MerchantConfig.SHSY;
            payReq.ybgy = MerchantConfig.YBGY;
            // Whatever code the SDK returns, the callback logs it and sends the goods order id in
            // a paySuccessCallBack request. What happens next waits for that reply in onCallBack.
            EBaoPayApi.getApi().pay(mContext, payReq, new EbaoPayCallBack() {
                @Override
                public void onPayCallBack(String code, String resultDec,
                                          String orderId) {
                    Logger2.log(
                            "...paySDK...onPayCallBack.." + "code = " + code
                                    + "  resultDec =" + resultDec
                                    + "  orderId  =" + orderId, new Object[0]);
                    PayFacade.getInstance().paySuccessCallBack(PayParams.buildCollBillDetailParams(goodsInfoForPay.getOrderid()));
                }
            });
        }
    }


    /**
     * super runs first, then the reply is dispatched by service code, where requestCode 0 means
     * success. The entity is cast to the type each service is expected to return, so a service
     * code must always arrive with its matching entity type.
     */
    @Override
    public void onCallBack(String serviceCode, int requestCode,
                           BaseEntity entity, String... params) {
        super.onCallBack(serviceCode, requestCode, entity, params);

        if ("queryPayNoteDetail".equals(serviceCode)) {
            if (requestCode == 0) {
                loadDetailData((PayNoteDetailInfo) entity);
            } else {
                UiHelper.showToast(mContext, entity.getMessage());
            }


        } else if ("cancelPayNote".equals(serviceCode)) {
            if (requestCode == 0) {
                // A successful cancel closes the dialog, then returns result 501 to the caller and
                // finishes.
                if (mRd != null) {
                    mRd.dismiss();
                }
                UiHelper.showToast(mContext, "撤销成功");
                refreshPayData(501);
            } else {
                UiHelper.showToast(mContext, entity.getMessage());
            }
        } else if ("clickPayForGoodsInfo".equals(serviceCode)) {
            if (requestCode == 0) {
                goToPay((GoodsInfoForPay) entity);
            } else if (requestCode == 880101) {
                DialogUtils2.showEntityErrorDialog(entity, mContext, new DialogUtils2.OkListener() {
                    @Override
                    public void onConfirm() {
                        PayNoteDetailActivity.this.finish();
                        mContext.startActivity(new Intent(mContext, NewAddPayListActivity.class));
                    }
                });
            } else if (requestCode == 880103) {
                DialogUtils2.showEntityErrorDialog(entity, mContext, new DialogUtils2.OkListener() {
                    @Override
                    public void onConfirm() {
                        PayNoteDetailActivity.this.finish();
                        mContext.startActivity(new Intent(mContext, PayRecordListActivity.class));
                    }
                });
            } else if (requestCode == 880104) {
                DialogUtils2.showEntityErrorDialog(entity, mContext, new DialogUtils2.OkListener() {
                    @Override
                    public void onConfirm() {
                        PayNoteDetailActivity.this.finish();
                        mContext.startActivity(new Intent(mContext, PayRecordListActivity.class));
                    }
                });
            } else {
                UiHelper.showToast(mContext, entity.getMessage());
            }
        } else if ("paySuccessCallBack".equals(serviceCode)) {
            // After the server confirms the payment, 1048576 opens the record list, 1048578
            // finishes with result 501, and 1048577 finishes with result 502. Any other fromWhere,
            // including the default 0, leaves this screen open.
            if (requestCode == 0) {
                if (fromWhere == 1048576) {
                    goToPayRecordActivity(0);
                } else if (fromWhere == 1048578) {
                    refreshPayData(501);
                } else if (fromWhere == 1048577) {
                    refreshPayData(502);
                }
            } else {
                UiHelper.showToast(mContext, entity.getMessage());
            }
        }

    }

    /**
     * 设置返回码并关闭
     */
    private void refreshPayData(int code) {
        // Sets the result code and then finishes.
        setResult(code);
        finish();
    }

    /**
     * Opens the record list with "from" set to 1048575 and code under "delay", then finishes so
     * this screen is not left beneath it; every caller shown passes 0.
     */
    private void goToPayRecordActivity(int code) {
        Intent intent = new Intent(mContext, PayRecordListActivity.class);
        intent.putExtra("from", 1048575);
        intent.putExtra("delay", code);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClickLeftBack() {
        // The base back handling runs first; only when fromWhere is 1048576 is the record list
        // also opened.
        super.onClickLeftBack();
        if (fromWhere == 1048576) {
            goToPayRecordActivity(0);
        }
    }


}
