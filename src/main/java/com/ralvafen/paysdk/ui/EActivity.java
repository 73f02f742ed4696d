/*
 * Collects a payment password on a custom keyboard, has the server verify it, and routes the
 * outcome by the "flag" extra. When the grid is full, valPwd logs an event and checks the order
 * timeout if a payment is in progress. It then registers this activity as the request listener and
 * calls checkPayPwd with the logged-in account id. onSuccess either returns the pay token to the
 * caller (flag 1), opens AuthActivity (flag 4), or forwards the token with the order ids to
 * FActivity (any other flag). onError shows dialogs whose buttons lead to onForget or reInput, and
 * onActivityResult closes the screen when AuthActivity answers with RESULTCODE.
 */
package com.ralvafen.paysdk.ui;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.BaseEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.bean.VerifyPayPwdEntity;
import com.ralvafen.paysdk.gridpasswordview.GridPasswordView;
import com.ralvafen.paysdk.keyboard.KeyboardPasswordView;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;
import com.ralvafen.paysdk.support.TimeoutConfig;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.ToastUtils;
import com.ralvafen.paysdk.view.VerifyDialog;

public class EActivity extends SDKBaseActivity {
    /**
     * Values of flag that onSuccess tests; any other value, including the default 0, takes the
     * forward-to-FActivity branch.
     */
    public static final int ACTION1 = 1;
    public static final int ACTION4 = 4;
    /**
     * Result code that, when it comes back for either REQUESTCODE2A or REQUESTCODE2F, makes
     * onActivityResult finish this screen.
     */
    public static final int RESULTCODE=1000;
    public static final int REQUESTCODE2A=1;
    public static final int REQUESTCODE2F=2;
    /**
     * Read from the "flag" extra with a default of 0, so a caller that omits it gets the default
     * branch in onSuccess.
     */
    private int flag;
    private String bindId;
    /**
     * A non-empty value marks a payment flow: it enables the timeout check in valPwd and is
     * forwarded to FActivity.
     */
    private String payOrderId;
    private String merOrderId;
    private KeyboardView keyboard_view;
    private KeyboardPasswordView passwordView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(mResource.layout("activity_e"));
        // Keeps the system soft keyboard hidden, so only the custom KeyboardView below is used for
        // input.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Bundle mBundle = getIntent().getExtras();
        // Without extras all four fields keep their defaults (0 and null), and success takes the
        // default branch with null order ids.
        if (null != mBundle) {
            flag = mBundle.getInt("flag", 0);
            bindId=mBundle.getString("bindId");
            payOrderId=mBundle.getString("payOrderId");
            merOrderId=mBundle.getString("merOrderId");
        }

        tvTitle.setText("验证身份");
        keyboard_view=(KeyboardView)findViewById(mResource.id("keyboard_view"));
        passwordView=(KeyboardPasswordView)findViewById(mResource.id("passView"));
        passwordView.showKeyboard(this, keyboard_view);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String text) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Shows the custom keyboard again before the request is sent, so it is still
                // available when reInput clears the grid after a failure.
                passwordView.showKeyboard(EActivity.this,keyboard_view);
                valPwd(psw);
            }
        });
    }
    private void valPwd(String psw){
            EBaoPayApi.getApi().onEvent(this, "Pay_SM_1_001_01");
            //如果是支付则判断订单
            if(!TextUtils.isEmpty(payOrderId) && TimeoutConfig.isTimeOut(this)){
                return;
            }
            // Registers this activity before sending, so the verifyPayPassword callbacks reach
            // onStartCallBack, onSuccess and onError here.
            request.addListener(this);
            LoginEntity entity = EbaoInfoUtils.getSdkInfo().getUserInfo();
            // With no logged-in user the request still goes out, using an empty account id.
            String accId = entity != null ? entity.getAccountId() : "";
            request.checkPayPwd(psw,accId);
    }
    @Override
    public void onSuccess(String requestURLAction, String responseCode, Object object, String... param) {
        // Callbacks for any other request action are ignored here.
        if ("verifyPayPassword".equals(requestURLAction)) {
            switch (flag) {
                case ACTION1://解绑
                    // Unbind case: hands the bindId passed in and the new pay token back to the
                    // calling activity with RESULT_OK.
                    VerifyPayPwdEntity entity = (VerifyPayPwdEntity) object;
                    Intent inten = new Intent();
                    inten.putExtra("bindId", bindId);
                    inten.putExtra("payToken", entity.getPayToken());
                    setResult(RESULT_OK, inten);
                    finish();
                    break;
                case ACTION4:
                    // Started with REQUESTCODE2A, so a RESULTCODE reply from AuthActivity
                    // also closes this screen.
                    IntentHelper.startActivityForResult(this, AuthActivity.class, req, REQUESTCODE2A);
                    // Clears the grid so that if AuthActivity returns without RESULTCODE the user
                    // starts from an empty password.
                    reInput();
                    break;
                default:
                    ToastUtils.makeText(EActivity.this, "验证成功");
                    VerifyPayPwdEntity mVerifyPayPwdEntity = (VerifyPayPwdEntity) object;
                    Bundle mBundle = new Bundle();
                    // Forwards the pay token and both order ids to FActivity, then finishes with
                    // RESULT_OK so the caller sees success and this screen leaves the stack.
                    mBundle.putString("payToken", mVerifyPayPwdEntity.getPayToken());
                    mBundle.putString("payOrderId", payOrderId);
                    mBundle.putString("merOrderId", merOrderId);
                    IntentHelper.startActivity(EActivity.this, FActivity.class, req, mBundle);
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes from AuthActivity leave this screen open with its cleared grid.
        if((REQUESTCODE2A == requestCode ||REQUESTCODE2F==requestCode) && RESULTCODE==resultCode){
            finish();
        }
    }

    @Override
    public void onError(String requestURLAction, String responseCode, Object object, String... param) {
        if("verifyPayPassword".equals(requestURLAction)){
            BaseEntity entity=(BaseEntity)object;
            // Only 11005 and 11010 open a dialog; any other error code on this action shows
            // nothing from this method.
            if("11005".equals(responseCode)){//密码不正确
                showErrorDialog(0,"密码错误",entity.getResultDesc());
            }else if("11010".equals(responseCode)){
                showErrorDialog(1,"密码错误",entity.getResultDesc());
            }
        }
    }
    /**
     * With flags 0 the dialog offers forgot-password on confirm and re-entry on cancel; with flags
     * 1 it has only a confirm button label and confirm re-enters. The cancel label is left empty
     * in that case.
     */
    private void showErrorDialog(final int flags,String title,String content) {
        String ok="";
        String cancel="";
        if(flags==0){
            ok="忘记支付密码";
            cancel="重新输入";
        }else{
            ok="知道了";
        }
        final VerifyDialog dialog = new VerifyDialog(EActivity.this,title,ok,cancel,content);
        // The dialog cannot be dismissed with the back key or an outside tap, so one of the two
        // listener paths always runs.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setClicklistener(new VerifyDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                if(flags==0){
                    onForget();
                }else if(flags==1){
                    reInput();
                }
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
                //重新输入
                reInput();
            }
        });
    }
    /**
     * Confirming unbind goes through onForget to AuthActivity; declining clears the grid for
     * another attempt.
     */
    private void showUnbindDialog(String title,String content) {
        final VerifyDialog dialog = new VerifyDialog(EActivity.this,title,"确认解绑","暂不解绑",content);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setClicklistener(new VerifyDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                onForget();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
                //重新输入
                reInput();
            }
        });
    }
    private void reInput(){
        // The null check keeps the method usable if it is called before onCreate has looked up the
        // view.
        if(passwordView!=null) {
            passwordView.clearPassword();
        }
    }

    /**
     * Starts AuthActivity with flag 2 under REQUESTCODE2F, so a RESULTCODE reply closes this
     * screen, and clears the grid for when the user returns.
     */
    private void onForget() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("flag", 2);
        IntentHelper.startActivityForResult(EActivity.this, AuthActivity.class, req, REQUESTCODE2F,mBundle);
        reInput();
    }

    @Override
    public void onStartCallBack(String entrustMethodAction, String... whereViews) {
        // Only password verification gets this progress dialog; other actions fall back to the
        // base activity's handling.
        if ("verifyPayPassword".equals(entrustMethodAction)) {
            DialogUtils.showProgressDialog(EActivity.this, "验证中，请稍候…");
        } else {
            super.onStartCallBack(entrustMethodAction, whereViews);
        }
    }

}
