/*
 * Runs a two-step sign-up in one fragment container: first a SendCodeFragment, then a
 * ModifyPsdFragment for the password. Both fragments report back through the same Handler. Message
 * 0xF008 carries the verified phone and swaps in the password step. Message 0xF009 carries the
 * password, marks registration as successful, and leads to HomeActivity. Three step labels are
 * recoloured to show the current step. FLAG_SECURE keeps the window content out of screenshots and
 * non-secure displays.
 */
package com.valrevan.ebao.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.fragment.ModifyPsdFragment;
import com.valrevan.ebao.fragment.SendCodeFragment;
import com.valrevan.ebao.start.HomeActivity;
import com.valrevan.ebao.ui.certification.BindingIdCardActivity;
import com.valrevan.ebao.ui.certification.CertificationActivity;
import com.valrevan.ebao.util.DialogUtil;
import com.valrevan.kf.R;
import com.jl.core.activity.ActivityCollector;
import com.jl.util.UiHelper;

import java.lang.ref.WeakReference;

/**
 * 功能名称：注册页面
 */
@SuppressWarnings("deprecation")
public class RegisterActivity extends BaseActivity {

    private TextView mRigster1, mRigster2, mRigster3;

    private String phone, psd;
    private View mFragmentView;

    private FragmentTransaction mTransaction;
    private FragmentManager mfgManager;

    private Context mContext;
    /**
     * Created by the field initializer before onCreate runs, so it already exists when repSendCode
     * and repSetPsd hand it to the fragments.
     */
    private Handler mHandler = new ActivityHandler(this);

    /**
     * Static with a weak reference, so a queued message does not keep a finished activity alive.
     * handleMessage returns early once the activity has been collected.
     */
    private static class ActivityHandler extends Handler {

        private WeakReference<RegisterActivity> activityRef;

        public ActivityHandler(RegisterActivity activity) {
            activityRef = new WeakReference<RegisterActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity fragment = activityRef.get();
            if (fragment == null)
                return;

            switch (msg.what) {
                case 0xF008:
                    fragment.mRigster1.setTextColor(fragment.getResources().getColor(R.color.register_default_color));
                    fragment.mRigster2.setTextColor(fragment.getResources().getColor(R.color.reg_order));
                    // msg.obj is cast to String. Sending any other type with these codes would
                    // throw ClassCastException.
                    fragment.phone = (String) msg.obj;
                    fragment.repSetPsd();
                    break;
                case 0xF009:
                    // Once this is true, onClickLeftBack also starts HomeActivity after the base
                    // back handling.
                    fragment.isRegisterSuccess = true;
                    fragment.mRigster3.setTextColor(fragment.getResources().getColor(R.color.reg_order));
                    fragment.mRigster2.setTextColor(fragment.getResources().getColor(R.color.register_default_color));
                    fragment.psd = (String) msg.obj;
                    fragment.bindIdentifyDialog();
                    break;
                default:
                    break;
            }

        }
    }

    private boolean isRegisterSuccess = false;

    @Override
    public void onClickLeftBack() {
        super.onClickLeftBack();
        if (isRegisterSuccess) {
            Intent i = new Intent(mContext, HomeActivity.class);
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing FLAG_SECURE as both value and mask sets only that flag and leaves the other
        // window flags unchanged.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_reg_fetchcode);
        init();
    }

    private void init() {
        mContext = this;
        initTopbar();
        tvTitle.setText("注册");
        mRigster1 = (TextView) this.findViewById(R.id.register1);
        mRigster2 = (TextView) this.findViewById(R.id.register2);
        mRigster3 = (TextView) findViewById(R.id.register3);
        mFragmentView = findViewById(R.id.fragment_register);
        mfgManager = getSupportFragmentManager();
        repSendCode();
    }

    /**
     * Returns null when the intent has no "phone" extra. The empty string is returned only when
     * getIntent itself is null.
     */
    private String fastGetPhoneNum() {
        Intent intent = this.getIntent();
        if (intent != null) {
            return intent.getStringExtra("phone");
        }
        return "";
    }

    private void repSendCode() {
        SendCodeFragment fragment = new SendCodeFragment();
        fragment.setType("1", mHandler, fastGetPhoneNum());
        mTransaction = mfgManager.beginTransaction();
        mTransaction.replace(mFragmentView.getId(), fragment);
        // Uses a plain commit because this runs from onCreate, before any state has been saved.
        mTransaction.commit();
    }

    private void repSetPsd() {
        ModifyPsdFragment fragment = new ModifyPsdFragment();
        fragment.setType("RegisterPsd", phone);
        fragment.setHandler(mHandler);
        mTransaction = mfgManager.beginTransaction();
        mTransaction.replace(mFragmentView.getId(), fragment);
        // This runs from a Handler message that can arrive after state is saved, where plain
        // commit throws IllegalStateException; commitAllowingStateLoss does not throw.
        mTransaction.commitAllowingStateLoss();
    }

    private void realInfoAuthDialog() {

        DialogUtil.ClickListener listener = new DialogUtil.ClickListener() {

            @Override
            public void onClick2() {
                ActivityCollector.getInstance().finishAll(HomeActivity.class);
                UserInfo info = UserSession.getInstance().getUserInfo();
                if (info != null) {
                    // A status of "1" opens BindingIdCardActivity and any other value opens
                    // CertificationActivity. A null status would throw, because equals is called
                    // on it.
                    if (info.getRealNameStatus().equals("1")) {
                        Intent i = new Intent(mContext, BindingIdCardActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(RegisterActivity.this, CertificationActivity.class);
                        startActivity(i);
                    }
                }
            }
        };
        DialogUtil.showTitledDialog(mContext, "实名认证", "为保证您的账号安全,请进行实名认证", "好的", listener);
    }

    /**
     * Shows a success toast, finishes this activity and starts HomeActivity; no dialog is shown.
     */
    private void bindIdentifyDialog() {
        UiHelper.showToast(this,"注册成功！");
        finish();
        Intent i = new Intent(mContext, HomeActivity.class);
        startActivity(i);
    }
}
