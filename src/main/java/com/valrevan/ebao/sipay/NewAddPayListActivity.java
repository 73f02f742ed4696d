/*
 * Lets the user build a new payment application by picking months and a contribution base, shows
 * an estimated amount, and submits the application through the shared PayFacade. Month and base
 * come back from two child screens through onActivityResult. Each of them refills the fields, and
 * countPayMoney then recomputes the estimate. The submit button is enabled only when the agreement
 * is ticked and an estimate exists. Server replies arrive in onCallBack, keyed by API name, which
 * either opens the new bill's detail or shows the count of unpaid applications. A successful
 * submission resets every selection.
 */
package com.valrevan.ebao.sipay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.pay.PayFacade;
import cn.a.a.pay.PayParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.pay.GenerateNewPayNoteInfo;
import com.valrevan.app.vo.pay.NoPayNotesNum;
import com.valrevan.app.vo.pay.PayMoneyDesc;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.ebao.sipay.adapter.CheckMonthObj;
import com.valrevan.ebao.ui.account.EbaoAgreementActivity;
import com.valrevan.kf.R;
import com.jl.util.DateFormatUtil;
import com.jl.util.MoneyFormatter;
import com.jl.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 新添一个缴费申请单列表
 */
public class NewAddPayListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Base chosen on the selection screen; it carries both the money and the ratio used for the
     * estimate, and it is null until a base is picked or after a reset.
     */
    private PayMoneyDesc mPmd;
    private TextView mPayMonths;
    private TextView mPayBases;
    /**
     * Months returned by the month picker; its size is the month count in the estimate, and an
     * empty list blocks opening the base picker.
     */
    private List<CheckMonthObj> mSiPays = new ArrayList<>();
    private int mBlackColor;
    private int mPreyColor;
    private TextView mAgreementTV;
    private TextView mEstimatePay;
    private Button goPay;

    /**
     * The agreement flag and the estimate flag together drive setConfirmButState; both must be
     * true for the pay button to work.
     */
    private boolean isCheckAgreement = false;
    private boolean isCountMoney = false;
    private TextView mNoPayNumTv;
    /**
     * Area code returned with the months; it is forwarded to the base picker and put into the
     * submit parameters.
     */
    private String areacode;
    private PayFacade mManager;
    /**
     * Counts failures with code 880401 over this activity's life; it is never reset here.
     */
    private int clickCountErr = 0;

    @Override
    public boolean isNetDataTransmission() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_pay_list);
        initView();
        addListener();
        getNoPayNotesNum(DateFormatUtil
                .getCurrentYear());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-queries the unpaid count when the activity is brought back with a new intent, so the
        // badge reflects applications created elsewhere.
        getNoPayNotesNum(DateFormatUtil.getCurrentYear());
    }

    private void addListener() {
        mManager = PayFacade.getInstance();
        // Registers this activity so PayFacade results are delivered to onCallBack; it must run
        // before the first query in onCreate.
        mManager.addListener(this);
    }

    // 初始化控件
    private void initView() {
        tvTitle.setText("新增缴费申请单");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("缴费记录");
        tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PayRecordListActivity.class));
            }
        });

        // 选择缴费月份布局
        LinearLayout selMonLL = (LinearLayout) findViewById(R.id.new_add_pay_select_month);
        selMonLL.setOnClickListener(this);

        // 选择缴费基数布局
        LinearLayout selBaseLL = (LinearLayout) findViewById(R.id.new_add_pay_sel_base);
        selBaseLL.setOnClickListener(this);

        // 前往缴费按钮
        goPay = (Button) findViewById(R.id.go_ebao_pay);
        goPay.setOnClickListener(this);
        // 服务条款
        ((TextView) findViewById(R.id.onclick_serve_item))
                .setOnClickListener(this);

        // 选择月份文字覆盖区域
        mPayMonths = (TextView) findViewById(R.id.add_pay_months);
        // 选择缴费基数区域文字覆盖
        mPayBases = (TextView) findViewById(R.id.add_pay_base);
        mBlackColor = getResources().getColor(R.color.black_add_pay_base_color);
        mPreyColor = getResources().getColor(R.color.prey_add_pay_base_color1);
        mAgreementTV = (TextView) findViewById(R.id.service_item);
        mAgreementTV.setOnClickListener(this);
        mEstimatePay = (TextView) findViewById(R.id.estimate_should_pay_money);

        mNoPayNumTv = (TextView) findViewById(R.id.no_pay_notes_num_tv);
        mNoPayNumTv.setOnClickListener(this);
        findViewById(R.id.agree_check_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_serve_item:
                Intent sitem = new Intent(NewAddPayListActivity.this, EbaoAgreementActivity.class);
                sitem.putExtra("flag", "pay");
                startActivity(sitem);
                break;
            case R.id.no_pay_notes_num_tv:
                startActivity(new Intent(mContext, PayRecordListActivity.class));
                break;
            case R.id.new_add_pay_select_month:
                // 选择缴费月份
                startActivityForResult(new Intent(mContext,
                        NewAddPaySelMonActivity.class), 22);
                break;
            case R.id.new_add_pay_sel_base:
                // 选择缴费基数
                if (mSiPays.size() == 0) {
                    UiHelper.showToast(mContext, "请先选择缴费月份");
                    return;
                }
                Intent intent = new Intent(mContext,
                        NewAddPaySelBaseActivty.class);
                intent.putExtra("areacode", areacode);
                startActivityForResult(intent, 11);
                break;
            case R.id.agree_check_layout:
                setCheckAgreementTvBg();
                break;
            case R.id.go_ebao_pay:
                getPayApplyId();
                break;
            default:
                break;
        }
    }

    /**
     * 生成并获取缴费申请单
     */
    private void getPayApplyId() {
        // Does nothing until a base is chosen. The displayed month text is reused as the
        // parameter, with its separator swapped, so "A、B" is sent as "A,B".
        if (mPmd != null) {
            String months = mPayMonths.getText().toString();
            months = months.replace("、", ",");
            mManager.addPayApplyNote(PayParams.buildBasePayParams(months, mPmd.getMoney(), areacode));
        }
    }

    /**
     * 获取未缴费申请单数量
     */
    private void getNoPayNotesNum(String years) {
        mManager.queryNoPayApplyListNum(PayParams.buildYearQueryParams(years));
    }

    @Override
    public void onCallBack(String apiName, int rlt, BaseEntity result, String... msg) {
        super.onCallBack(apiName, rlt, result, msg);
        // A successful reply with a non-empty bill id opens that bill's detail and then clears the
        // form; a success reply without an id leaves the form untouched.
        if ("newAddPayApplyNote".equals(apiName)) {
            if (rlt == 0) {
                GenerateNewPayNoteInfo generateNewPayNoteInfo = (GenerateNewPayNoteInfo) result;
                if (generateNewPayNoteInfo != null
                        && !TextUtils.isEmpty(generateNewPayNoteInfo
                        .getCollbillid())) {
                    Intent intent = new Intent(mContext,
                            PayNoteDetailActivity.class);
                    intent.putExtra("billId",
                            generateNewPayNoteInfo.getCollbillid());
                    intent.putExtra("from", 1 << 20);
                    mContext.startActivity(intent);

                    clearSelectData();
                }
            } else if (rlt == 880302 || rlt == 880304 || rlt == 880305) {
                DialogUtils2.showEntityErrorDialog(result, mContext, new DialogUtils2.OkListener() {

                    @Override
                    public void onConfirm() {
                        startActivityForResult(new Intent(mContext,
                                NewAddPaySelMonActivity.class), 22);
                    }
                });
            } else if (rlt == 880401) {
                clickCountErr++;
                // The first two such failures show the server message; the third and every later
                // one shows the phone prompt instead.
                if (clickCountErr > 2) {
                    UiHelper.showToast(mContext, "请拨打电话......");
                } else {
                    UiHelper.showToast(mContext, result.getMessage());
                }
            } else {
                DialogUtils2.showEntityErrorDialog(result, mContext, null);
            }

        } else if ("queryNoPayApplyListNum".equals(apiName)) {
            // 获取未生成结算单列表数量
            if (rlt == 0) {
                NoPayNotesNum noPayNotesNum = (NoPayNotesNum) result;
                int num;
                // A null or non-numeric count hides the badge instead of showing a wrong number.
                try {
                    num = Integer.valueOf(noPayNotesNum.getNopaynum());
                } catch (Exception e) {
                    mNoPayNumTv.setVisibility(View.GONE);
                    return;
                } catch (Throwable e) {
                    mNoPayNumTv.setVisibility(View.GONE);
                    throw e;
                }
                if (num > 0) {
                    mNoPayNumTv.setVisibility(View.VISIBLE);
                    mNoPayNumTv.setText(getString(R.string.no_pay_note_num_msg,
                            num));
                } else {
                    mNoPayNumTv.setVisibility(View.GONE);
                }
            } else {
                UiHelper.showToast(mContext, result.getMessage());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is handled, which the base picker sets on every successful pick;
        // any other result, including a cancel, leaves the current selection.
        if (resultCode == 100) {
            switch (requestCode) {
                case 11:
                    // 获取缴费基数
                    mPmd = (PayMoneyDesc) data.getSerializableExtra("base");
                    mPayBases.setText(mPmd.getMoney() + "元");
                    mPayBases.setTextColor(mBlackColor);
                    countPayMoney();
                    break;
                case 22:
                    // 获取缴费月份
                    mSiPays.clear();
                    // Replaces rather than appends, so a second visit to the month picker discards
                    // the earlier months.
                    mSiPays.addAll((List<CheckMonthObj>) data.getSerializableExtra("month"));
                    this.areacode = data.getStringExtra("areacode");
                    StringBuilder sb = new StringBuilder();
                    for (CheckMonthObj cmo : mSiPays) {
                        sb.append(cmo.siPay.getSipay_yearmonth()).append("、");
                    }
                    // The loop leaves a trailing "、", which is removed here; an empty result keeps
                    // the old text and skips the estimate.
                    int len = sb.length();
                    if (len > 0) {
                        sb.deleteCharAt(len - 1);
                        mPayMonths.setText(sb.toString());
                        mPayMonths.setTextColor(mBlackColor);
                        countPayMoney();
                    }
                    break;
            }

        }
    }

    /**
     * 计算缴费金额
     */
    private void countPayMoney() {
        int size = mSiPays.size();
        // Needs both a base and at least one month. Unparseable money or ratio falls back to 0, so
        // the estimate shows 0 instead of failing. Example: money "3000", ratio "0.2", two months
        // gives 3000 × 2 × 0.2 = 1200.
        if (null != mPmd && size > 0 && !TextUtils.isEmpty(mPmd.getMoney())) {
            isCountMoney = true;
            double base = 0;
            double scale = 0;
            try {
                base = Double.valueOf(mPmd.getMoney());
            } catch (Exception e) {
            }
            try {
                scale = Double.valueOf(mPmd.getCollratio());
            } catch (Exception e) {
            }
            double pm = base * size * scale;
            mEstimatePay.setText(MoneyFormatter.format(pm) + "元");
        } else {
            // With either selection missing, the estimate flag drops, so the button is disabled
            // even if text is still shown.
            isCountMoney = false;
        }
        setConfirmButState();
    }

    // 控制确认按钮状态
    private void setConfirmButState() {
        if (isCheckAgreement && isCountMoney) {
            goPay.setEnabled(true);
        } else {
            goPay.setEnabled(false);
        }
    }

    private void setCheckAgreementTvBg() {
        // Flips the agreement state and its checkbox image, then re-evaluates the button.
        if (isCheckAgreement) {
            isCheckAgreement = false;
            mAgreementTV.setBackgroundResource(R.drawable.checkbox_normal);
        } else {
            isCheckAgreement = true;
            mAgreementTV.setBackgroundResource(R.drawable.checkbox_pressed);
        }

        setConfirmButState();
    }

    /**
     * Restores the placeholder texts and grey colour and drops months, base and area code, so the
     * next submission needs fresh choices. It ends by toggling the agreement box, which
     * re-evaluates the button.
     */
    private void clearSelectData() {
        mPayMonths.setText("请选择缴费月份");
        mPayMonths.setTextColor(mPreyColor);
        mPayBases.setText("请选择缴费基数");
        mPayBases.setTextColor(mPreyColor);
        mEstimatePay.setText("");
        isCountMoney = false;
        mSiPays.clear();
        mPmd = null;
        areacode = null;
        setCheckAgreementTvBg();
    }

}
