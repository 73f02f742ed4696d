/*
 * Runs the add-bank-card payment flow as a stack of fragment pages and reacts to their finish
 * callbacks. It normally starts on FFragment; onNext pushes CMFragment with the chosen bank type,
 * and onMNext pushes SFragment for SMS verification. With flag 3 it opens straight on SFragment
 * using the card details from the extras. Every page change goes through switchPage, which sets
 * the title and adds a back-stack entry, so onBackPressed uses the stack depth to decide between
 * going back a page and asking whether to abandon payment. Results from onSNext or onFinish open
 * GActivity and close this screen.
 */
package com.ralvafen.paysdk.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.BankTypeEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.bean.QueryMedicareOrderEntity;
import com.ralvafen.paysdk.fragment.CMFragment;
import com.ralvafen.paysdk.fragment.FFragment;
import com.ralvafen.paysdk.fragment.SFragment;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.view.VerifyDialog;

public class FActivity extends SDKBaseActivity implements CMFragment.OnMFinishListener,FFragment.OnFFinishListener,SFragment.OnSFinishListener{
    private FragmentManager manager;
    private String payToken;
    private String merOrderId;
    private String payOrderId;
    private String bankUrl;
    private String bankName;
    private String cardNo;
    private String cardType;
    private String cardTypeName;
    private int smsConfirm;
    private String phone;
    /**
     * A value of 3 means the card details are already in the extras, so the flow starts on the SMS
     * page and abandoning always cancels the order.
     */
    private int flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(mResource.layout("activity_f"));
        // Resizes the layout around the always-visible keyboard so the input fields stay on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        manager = getFragmentManager();

        Bundle extras = getIntent().getExtras();
        smsConfirm = extras.getInt("smsConfirm");
        payToken = extras.getString("payToken");
        merOrderId=extras.getString("merOrderId");
        payOrderId=extras.getString("payOrderId");
        bankUrl = extras.getString("bankUrl");
        bankName = extras.getString("bankName");
        cardNo = extras.getString("cardNo");
        cardType = extras.getString("cardType");
        cardTypeName = extras.getString("cardTypeName");
        phone = extras.getString("phone");
        flag = extras.getInt("flag");

        // On recreation the FragmentManager restores its own back stack, so a page is pushed only
        // on a first launch; otherwise the pages would be duplicated.
        if (savedInstanceState == null) {
            if(extras!=null && flag==3){
                onMNext(smsConfirm, bankUrl, bankName, cardNo, cardType, phone,
                        cardTypeName);
            }else{
                EBaoPayApi.getApi().onEvent(this,"Pay_TJ_1_001");
                switchPage(FFragment.newInstance(payToken, req.appId,req.shsy,req.systemId), "添加银行卡");
            }
        }
    }

    /**
     * Replaces the content of the "layout" container and records the change on the back stack
     * under the page title. The back-stack count therefore equals the number of pages pushed,
     * which onBackPressed relies on.
     */
    private void switchPage(Fragment fragment, String tag) {
        tvTitle.setText(tag);
        manager.beginTransaction().replace(mResource.id("layout"),fragment).addToBackStack(tag).commit();
    }

    @Override
    public void onBackPressed() {
        // Normal flow: FFragment is depth 1, CMFragment depth 2, SFragment depth 3; with flag 3
        // SFragment alone is depth 1. Depths 1 and 3 ask before abandoning, 2 and 4 pop a page,
        // and any other depth ignores the back key because super is never called.
        int count = manager.getBackStackEntryCount();
        if (count == 1) {
            showBackDialog(0);
        } else if (count == 2) {
            // popBackStack does not restore the title, so it is set by hand to the page being
            // returned to.
            tvTitle.setText("添加银行卡");
            manager.popBackStack();
        }else if (count == 3) {
            showBackDialog(1);
        } else if (count == 4) {
            tvTitle.setText("短信验证");
            manager.popBackStack();
            EBaoPayApi.getApi().onEvent(this,"Pay_SY_1_002_01");
        }
    }

    @Override
    public void onNext(BankTypeEntity entity) {
        EBaoPayApi.getApi().onEvent(this,"Pay_TJ_1_002");
        // Passes the bank type chosen on the first page, along with the token, order ids and
        // request settings, to the card-details page.
        switchPage(CMFragment.newInstance(payToken,merOrderId, payOrderId, entity, req.appId,req.shsy,req.systemId), "填写银行卡信息");
    }

    @Override
    public void onMNext(int smsConfirm, String bankUrl, String bankName, String cardNo, String cardType,
                        String phone,String cardTypeName) {
        EBaoPayApi.getApi().onEvent(this,"Pay_SY_1_002");
        switchPage(SFragment.newInstance(smsConfirm,payToken,merOrderId,payOrderId,bankUrl, bankName, cardNo, cardType, phone,req.appId,req.shsy,req.systemId,cardTypeName), "短信验证");
    }

    @Override
    public void onSNext(String payOrderId, String ebbOrderId, String status, String failStr,String name) {
        EBaoPayApi.getApi().onEvent(this,"Pay_SY_1_003");
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", payOrderId);
        bundle.putString("ebborderid", ebbOrderId);
        bundle.putString("status", status);
        bundle.putString("failStr", failStr);
        bundle.putString("name", name);
        // Finishes after starting GActivity, so going back from the result screen does not return
        // to this flow.
        IntentHelper.startActivity(FActivity.this, GActivity.class, req, bundle);
        finish();
    }

    @Override
    public void onBankList() {
        EBaoPayApi.getApi().onEvent(this,"Pay_TJ_1_001_02");
        // The bank list opens on top without finishing, so the flow resumes on the same page
        // afterwards.
        IntentHelper.startActivity(FActivity.this, HActivity.class, req);
    }
    private void showBackDialog(final int action){
        String ok="确定放弃";
        String cancel="取消";
        final VerifyDialog dialog = new VerifyDialog(FActivity.this,"放弃支付",ok,cancel,"确定放弃本次支付？");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setClicklistener(new VerifyDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                // Backing out from the third page, or from any page in a flag-3 session, cancels
                // the order on the server and reports "-1" through finishPay. From the first page
                // of a normal flow it only closes this screen.
                if (action == 1 || FActivity.this.flag == 3) {
                    quitPayOrder();
                    EBaoPayApi.getApi().finishPay("-1", "支付返回", RequestConfig.payOrderId);
                } else {
                    FActivity.this.finish();
                }
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }
    private void quitPayOrder() {
        LoginEntity entity = EbaoInfoUtils.getSdkInfo().getUserInfo();
        // Sends the logged-in account id together with the pay order id received in this
        // activity's extras.
        request.quitPayOrder(entity.getAccountId(), payOrderId);
    }

    @Override
    public void onLinkListener() {
        EBaoPayApi.getApi().onEvent(this,"Pay_TJ_1_002_01");
        Bundle bundle = new Bundle();
        String protocalUrl = "https://www.paysdk.example/pay/html/serviceAgreement.html";
        bundle.putString("browser_url", protocalUrl);
        // Opens the service agreement in BrowserActivity, passing its address under "browser_url".
        IntentHelper.startActivity(FActivity.this, BrowserActivity.class, req, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CallBackManager.getInstance().removeListener(this);
    }

    @Override
    public void onFinish(QueryMedicareOrderEntity data) {
        EBaoPayApi.getApi().onEvent(this,"Pay_SY_1_003");
        Bundle bundle = new Bundle();
        // Unlike onSNext, passes the whole order entity to GActivity as one serializable extra
        // under "data".
        bundle.putSerializable("data",data);
        IntentHelper.startActivity(FActivity.this, GActivity.class, req, bundle);
        finish();
    }

    @Override
    public void onPayError(final boolean isBind,String message,String payOrderId) {
        // The dialog always shows the fixed insufficient-balance text; isBind only decides what
        // its change-card button does.
        showFail(isBind,"放弃支付","换卡支付","银行卡可用余额不足(如信用卡则为可透支额度不足),请核实后再试");
    }
    private void showFail(final boolean isBind,String ok,String cancel,String content){
        final VerifyDialog dialog = new VerifyDialog(FActivity.this,"提示",ok,cancel,content);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setClicklistener(new VerifyDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                // Abandoning reports status "1" with the pay order id taken from this activity's
                // extras.
                EBaoPayApi.getApi().finishPay("1", "银行卡余额不足", payOrderId);
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
                if (isBind) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "changecard");
                    // For a bound card, reopens IActivity in change-card mode, clearing the
                    // activities above it and reusing an existing instance instead of stacking a
                    // new one.
                    IntentHelper.startActivity(FActivity.this, IActivity.class, req, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
                } else {
                    // For an unbound card, runs the same depth-based back handling as the back
                    // key.
                    onBackPressed();
                }

            }
        });
    }
}
