/*
 * Lets the user choose a contribution base for a given area, either one of four server-supplied
 * options or a manually typed amount inside the server's limits. The area code comes from the
 * caller's intent. getPayBaseInfo sends the query through PayFacade, and onCallBack fills the view
 * or switches to an empty/error panel. Any valid choice is returned to the caller as a
 * PayMoneyDesc under "base" with result code 100. The server's collection ratio is copied into
 * that PayMoneyDesc so the caller can compute its estimate.
 */
package com.valrevan.ebao.sipay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a.a.pay.PayFacade;
import cn.a.a.pay.PayParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.pay.PayMoneyDesc;
import com.valrevan.app.vo.pay.PensionPayBaseMoneyInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

import java.util.ArrayList;

/**
 * 新增缴费申请单选择缴费基数页面
 */
public class NewAddPaySelBaseActivty extends BaseActivity implements View.OnClickListener {

    /**
     * The four preset options from the last successful query; the option rows read them by index 0
     * to 3.
     */
    private ArrayList<PayMoneyDesc> moneyentrylist;
    private TextView desc1;
    private TextView desc2;
    private TextView desc3;
    private TextView desc4;
    private TextView money1;
    private TextView money2;
    private TextView money3;
    private TextView money4;
    private TextView mLastYearSal;
    private EditText mInputMoney;
    private View mPayBaseContent;
    private View mPayBaseEmpty;
    private TextView mResponseTv;
    /**
     * The last successful server reply, kept for its ratio and its minimum and maximum used when a
     * choice is returned.
     */
    private PensionPayBaseMoneyInfo mPppbni;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pay_selbase);
        initView();
        getPayBaseInfo();
    }

    /**
     * 按照区域参数获取缴费基数信息
     */
    private void getPayBaseInfo() {
        // Registers as listener on each call, so the retry tap on the empty panel re-sends the
        // query the same way as onCreate.
        if (getIntent() != null) {
            String areacode = getIntent().getStringExtra("areacode");
            PayFacade mManager = PayFacade.getInstance();
            mManager.addListener(this);
            mManager.queryPayBase(PayParams.buildAreaParams(areacode));
        }
    }

    @Override
    public void onCallBack(String apiName, int rlt, BaseEntity result, String... msg) {
        super.onCallBack(apiName, rlt, result, msg);
        if ("queryPayBase".equals(apiName)) {
            // 获取缴费基数
            if (rlt == 0) {
                PensionPayBaseMoneyInfo moneyInfo = (PensionPayBaseMoneyInfo) result;
                setDataIntoView(moneyInfo);
            } else {
                mPayBaseContent.setVisibility(View.GONE);
                mPayBaseEmpty.setVisibility(View.VISIBLE);
                // This code gets a fixed network-failure text and no toast; any other failure
                // shows "no data" plus the server message.
                if (rlt == -10002) {
                    mResponseTv.setText("网络连接失败！");
                } else {
                    mResponseTv.setText("暂无数据！");
                    UiHelper.showToast(mContext, result.getMessage());
                }
            }
        }
    }

    private void setDataIntoView(PensionPayBaseMoneyInfo moneyInfo) {
        if (moneyInfo != null) {
            mPayBaseContent.setVisibility(View.VISIBLE);
            mPayBaseEmpty.setVisibility(View.GONE);
            mPppbni = moneyInfo;
            moneyentrylist = moneyInfo.getMoneyentrylist();
            // The layout has exactly four option rows, so any list that is not exactly four long
            // is treated as a failed load rather than partly shown.
            if (moneyentrylist != null && moneyentrylist.size() == 4) {
                mPayBaseContent.setVisibility(View.VISIBLE);
                mLastYearSal.setText(getString(R.string.add_pay_last_si_salary, moneyInfo.getSocial_salary()));
                money1.setText(getString(R.string.base_money, moneyentrylist.get(0).getMoney()));
                money2.setText(getString(R.string.base_money, moneyentrylist.get(1).getMoney()));
                money3.setText(getString(R.string.base_money, moneyentrylist.get(2).getMoney()));
                money4.setText(getString(R.string.base_money, moneyentrylist.get(3).getMoney()));
                desc1.setText(getString(R.string.base_money_desc, moneyentrylist.get(0).getDesc()));
                desc2.setText(getString(R.string.base_money_desc, moneyentrylist.get(1).getDesc()));
                desc3.setText(getString(R.string.base_money_desc, moneyentrylist.get(2).getDesc()));
                desc4.setText(getString(R.string.base_money_desc, moneyentrylist.get(3).getDesc()));
                // The hint holds the allowed range, and is later reused as the error toast when a
                // typed amount falls outside it.
                mInputMoney.setHint(getString(R.string.input_pay_base_money, moneyInfo.getMinmoney(), moneyInfo.getMaxmoney()));
            } else {
                UiHelper.showToast(mContext, "获取缴费基数失败！");
                mPayBaseContent.setVisibility(View.GONE);
                mPayBaseEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            UiHelper.showToast(mContext, "获取缴费基数失败！");
            mPayBaseContent.setVisibility(View.GONE);
            mPayBaseEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        tvTitle.setText("选择缴费基数");
        mLastYearSal = (TextView) findViewById(R.id.last_year_averge_salrage);
        // 缴费基数金额
        money1 = (TextView) findViewById(R.id.money1);
        money2 = (TextView) findViewById(R.id.money2);
        money3 = (TextView) findViewById(R.id.money3);
        money4 = (TextView) findViewById(R.id.money4);
        // 缴费基数备注
        desc1 = (TextView) findViewById(R.id.desc1);
        desc2 = (TextView) findViewById(R.id.desc2);
        desc3 = (TextView) findViewById(R.id.desc3);
        desc4 = (TextView) findViewById(R.id.desc4);
        // 备选缴费金额布局
        LinearLayout ll1 = (LinearLayout) findViewById(R.id.ll_money1);
        LinearLayout ll2 = (LinearLayout) findViewById(R.id.ll_money2);
        LinearLayout ll3 = (LinearLayout) findViewById(R.id.ll_money3);
        LinearLayout ll4 = (LinearLayout) findViewById(R.id.ll_money4);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);

        mInputMoney = (EditText) findViewById(R.id.input_pay_base_money);
        ((TextView) findViewById(R.id.submit_complete)).setOnClickListener(this);

        mPayBaseContent = findViewById(R.id.pay_base_content);
        mPayBaseEmpty = findViewById(R.id.pay_base_isempty);
        mPayBaseEmpty.setOnClickListener(this);

        mResponseTv = (TextView) findViewById(R.id.response_problem_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_money1:
                Intent intent = new Intent();
                // Each preset row copies the reply's ratio onto its entry before returning it,
                // because the caller multiplies by getCollratio and the entries are not shown
                // carrying one themselves.
                PayMoneyDesc desc = moneyentrylist.get(0);
                desc.setCollratio(mPppbni.getCollratio());
                intent.putExtra("base", desc);
                setResult(100, intent);
                finish();
                break;
            case R.id.ll_money2:
                Intent intent2 = new Intent();
                PayMoneyDesc desc2 = moneyentrylist.get(1);
                desc2.setCollratio(mPppbni.getCollratio());
                intent2.putExtra("base", desc2);
                setResult(100, intent2);
                finish();
                break;
            case R.id.ll_money3:
                Intent intent3 = new Intent();
                PayMoneyDesc desc3 = moneyentrylist.get(2);
                desc3.setCollratio(mPppbni.getCollratio());
                intent3.putExtra("base", desc3);
                setResult(100, intent3);
                finish();
                break;
            case R.id.ll_money4:
                Intent intent4 = new Intent();
                PayMoneyDesc desc4 = moneyentrylist.get(3);
                desc4.setCollratio(mPppbni.getCollratio());
                intent4.putExtra("base", desc4);
                setResult(100, intent4);
                finish();
                break;
            case R.id.submit_complete:
                // 手动输入缴费基数
                String baseStr = mInputMoney.getText().toString();
                // The manual path parses input, minimum and maximum as doubles and accepts the
                // bounds inclusively. Example: minimum "2000", maximum "10000" accepts "2000" and
                // "10000" but rejects "1500" with the range hint. Unparseable text lands in the
                // catch and shows a format message.
                if (!TextUtils.isEmpty(baseStr)) {
                    try {
                        double base = Double.valueOf(baseStr);
                        double minMonny = Double.valueOf(mPppbni.getMinmoney());
                        // 最高缴费金额
                        double maxMonny = Double.valueOf(mPppbni.getMaxmoney());
                        if (base >= minMonny && base <= maxMonny) {
                            intent = new Intent();
                            desc = new PayMoneyDesc();
                            desc.setCollratio(mPppbni.getCollratio());
                            // The typed string is stored as entered, not as the parsed double, so
                            // the caller displays exactly what the user typed.
                            desc.setMoney(baseStr);
                            desc.setDesc();
                            intent.putExtra("base", desc);
                            setResult(100, intent);
                            finish();
                        } else {
                            UiHelper.showToast(mContext, mInputMoney.getHint().toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UiHelper.showToast(mContext, "缴费基数格式不正确！");
                    }
                } else {
                    UiHelper.showToast(mContext, "请输入缴费基数！");
                }
                break;
            case R.id.pay_base_isempty:
                // Tapping the empty/error panel repeats the area query with the original intent's
                // area code.
                getPayBaseInfo();
                break;
        }

    }

    @Override
    public void showNetworkProView() {
    }

}
