/*
 * Hosts the real-name and bank-card verification flow in one fragment container built in code
 * under a shared header. The flag extra and the stored real-name status decide the first page: a
 * verified user or flag 3 goes straight to ValidateFragment, and others see AuthTipFragment first.
 * The fragments call back through three listener interfaces. ValidateFragment's success result is
 * routed by flag to the next activity, and results from the activity started for result are passed
 * on to this activity's caller.
 */
package com.ralvafen.paysdk.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.CardInfoEntity;
import com.ralvafen.paysdk.fragment.AuthTipFragment;
import com.ralvafen.paysdk.fragment.BindListFragment;
import com.ralvafen.paysdk.fragment.ValidateFragment;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;

/**
 * 实名认证页面
 */
public class AuthActivity extends SDKBaseActivity implements AuthTipFragment.OnAuthTipListener, BindListFragment.OnCardSelectedClickListener, ValidateFragment.OnValSuccessListener {

    //银行卡信息验证
    public static final int TYPE_AUTH = 1;
    //修改支付密码
    public static final int TYPE_AUTH_PWD = 2;
    //修改支付手机号-验证
    public static final int TYPE_AUTH_PHONE = 3;
    //绑定银行卡
    public static final int TYPE_AUTH_BINDCARD = 4;
    //修改支付手机号-不验证
    public static final int TYPE_AUTHNO_PHONE = 5;

    /**
     * Not read in this class; the mode comes from the extra named "flag".
     */
    public static String ARG_TYPE = "ARG_TYPE";

    private FragmentManager fragmentManager;

    /**
     * Mode from the flag extra. It defaults to 1 when that extra is missing, and stays 0 when the
     * intent carries no extras at all.
     */
    private int flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs user info already stored, because its status is read without a null check; "1"
        // counts as verified.
        String realStatus = EbaoInfoUtils.getSdkInfo().getUserInfo().getRealNameStatus();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            flag = bundle.getInt("flag",1);
        }
        // Users who go straight into card validation get the keyboard shown at once, while the tip
        // page only resizes.
        if("1".equals(realStatus) || flag == 3 ){//已实名认证或修改手机号
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }else{//未实名认证
            getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The view tree is built by hand: a grey vertical column holding the common header and a
        // container whose id, taken from mResource, is the target that switchPage and
        // onCardSelected replace into.
        LinearLayout content = new LinearLayout(this);
        content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#ebebeb"));
        getLayoutInflater().inflate(mResource.layout("pay_common_head"), content);
        LinearLayout fragment = new LinearLayout(this);
        fragment.setId(mResource.id("fragment"));
        fragment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(fragment);
        fragmentManager = getFragmentManager();
        setContentView(content);
        if("1".equals(realStatus) || flag == 3){//直接进入银行卡信息验证
            EBaoPayApi.getApi().onEvent(this, "Pay_SM_1_005");
            skipAuthPage();
        }else{
            EBaoPayApi.getApi().onEvent(this, "Pay_SM_1_002");
            switchPage(new AuthTipFragment(),"实名认证");
        }
    }


    /**
     * Each call pushes one back-stack entry named by the title, and onBackPressed counts these
     * entries.
     */
    private void switchPage(Fragment fragment, String title) {
        setTitle(title);
        fragmentManager.beginTransaction().replace(mResource.id("fragment"), fragment).addToBackStack(title).commit();
    }

    /**
     * Passes the request's appId, shsy and systemId to the fragment as arguments.
     */
    private void skipAuthPage() {
        ValidateFragment validateFragment = new ValidateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appid", req.appId);
        bundle.putString("shsy", req.shsy);
        bundle.putString("systemid", req.systemId);
        validateFragment.setArguments(bundle);
        switchPage(validateFragment, "银行卡信息验证");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unregisters this activity from CallBackManager each time it resumes.
        CallBackManager.getInstance().removeListener(this);
    }

    /**
     * 点击选择的银行卡
     * @param cardInfoEntity
     */
    @Override
    public void onCardSelected(CardInfoEntity cardInfoEntity) {
        // Builds ValidateFragment with the card label plus the card type and request ids; for
        // example, name ABC and last digits 1234 give "ABC(1234)". The title is left unchanged
        // because switchPage is not used here.
        ValidateFragment validateFragment = new ValidateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ValidateFragment.ARG_ITME_MSG, cardInfoEntity.getCardName() + "(" + cardInfoEntity.getCardLast() + ")");
        bundle.putString(ValidateFragment.ARG_ITME_TYPE, cardInfoEntity.getCardType());
        bundle.putString("appid", req.appId);
        bundle.putString("shsy", req.shsy);
        bundle.putString("systemid", req.systemId);
        validateFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(mResource.id("fragment"), validateFragment).addToBackStack(null).commit();
    }

    @Override
    public void onLinkListener() {
        EBaoPayApi.getApi().onEvent(this, "Pay_SM_1_003_01");

        Bundle bundle = new Bundle();
        bundle.putString("browser_url","https://pay.example/html/realNameAgreement.html");
        IntentHelper.startActivity(this, BrowserActivity.class, req, bundle);
    }

    @Override
    public void onAuthTip() {
        EBaoPayApi.getApi().onEvent(this, "Pay_SM_1_002_01");
        EBaoPayApi.getApi().onEvent(this, "Pay_SM_1_003");
        skipAuthPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, used for CActivity in onValSuccess, is handled. Results 1000 and
        // 1001 are forwarded to the caller and this activity closes, while other results keep it
        // open.
        if(requestCode == 2) {
            if(resultCode == 1000) {
                setResult(1000);
                finish();
            } else if(resultCode == 1001) {
                setResult(1001);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With one entry, only the first page is showing, so back closes with result 1001. With
        // two entries, back pops to the previous page and restores the tip title.
        int backNum = getFragmentManager().getBackStackEntryCount();
        if(backNum == 1) {
            setResult(1001);
            finish();
        } else if(backNum == 2) {
            tvTitle.setText("实名认证");
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onValSuccess(String token, int type) {
        // Flag 2 starts CActivity for result with the token and type. Flags 3 and 5 go to
        // ChangePhoneAuthActivity and 4 to BindSSCardActivity. Any other value, including the
        // default 1 and the 0 left by a missing bundle, goes to IActivity.
        if(flag == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("token", token);
            bundle.putInt(CActivity.EXTRA_FLAG, type);
            IntentHelper.startActivityForResult(this, CActivity.class, req, 2, bundle);
        }else if( flag == 3 || flag == 5){//手机号
            IntentHelper.startActivity(this, ChangePhoneAuthActivity.class, req, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }else if( flag == 4){//绑定银行卡
            IntentHelper.startActivity(this, BindSSCardActivity.class, req, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }else {
            IntentHelper.startActivity(this, IActivity.class, req, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    @Override
    public void onValFail() {
        // A failed validation goes to IActivity with clear-top and single-top flags, whatever the
        // flag.
        IntentHelper.startActivity(this, IActivity.class, req, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
