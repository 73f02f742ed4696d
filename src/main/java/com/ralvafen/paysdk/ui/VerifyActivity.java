/*
 * Hosts a single authentication screen. onCreate builds a grey header-plus-scroll layout in code,
 * places an AuthFragment in its container and sends a request for the user's authentication data.
 * The fragment reports back through the OnAuthListener callbacks: onAuth returns RESULT_OK to the
 * caller and closes, and onAuthPhone opens the phone-verification activity. Values handed to the
 * fragment come from the launching intent's extras and from the inherited req object.
 */
package com.ralvafen.paysdk.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.fragment.AuthFragment;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.IntentHelper;

/**
 * 认证
 *
 */

public class VerifyActivity extends SDKBaseActivity implements AuthFragment.OnAuthListener {


    public static final String TYPE_AUTH = "1";
    private FragmentManager fragmentManager;
    /**
     * Read from the launching intent's extras. It stays null when there are no extras or no such
     * key, and is passed on to the fragment as is.
     */
    private String socialSecurityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            socialSecurityId = bundle.getString("socialSecurityId");
        }

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.parseColor("#ebebeb"));
        // The shared header layout is inflated straight into mainLayout, so it sits above the
        // scroll area.
        getLayoutInflater().inflate(mResource.layout("pay_common_head"), mainLayout);

        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollView.setVerticalScrollBarEnabled(false);

        LinearLayout scrollLayout = new LinearLayout(this);
        scrollLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollLayout.setOrientation(LinearLayout.VERTICAL);
        scrollLayout.setBackgroundColor(Color.parseColor("#ebebeb"));

        LinearLayout fragmentLayout = new LinearLayout(this);
        // The container's id comes from the resource lookup, so switchPage can target the same id
        // with replace.
        fragmentLayout.setId(mResource.id("fragment"));
        fragmentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        scrollLayout.addView(fragmentLayout);
        scrollView.addView(scrollLayout);
        mainLayout.addView(scrollView);
        // Assigned before skipAuthPage, which uses it through switchPage.
        fragmentManager = getFragmentManager();
        // The content view is set before skipAuthPage so the container is already in the view
        // hierarchy when the fragment transaction runs.
        setContentView(mainLayout);
        skipAuthPage();
        getAuthMsg();
        // The window resizes for the soft keyboard, and the keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the activity resumes, it is removed from the shared CallBackManager's
        // listeners.
        CallBackManager.getInstance().removeListener(this);
    }

	
	/*-------------------------------- Fragment切换------------------------------*/

    private void switchPage(Fragment fragment, String title) {
        setTitle(title);
        // The title also serves as the back-stack entry name. Every switch adds an entry, but
        // onBackPressed closes the activity instead of popping entries.
        fragmentManager.beginTransaction().replace(mResource.id("fragment"), fragment).addToBackStack(title).commit();
    }

    /**
     * 医保账户验证页面
     */
    private void skipAuthPage() {
        Fragment fragment = new AuthFragment();
        String title = "医保账户验证";
        Bundle args = new Bundle();
        args.putString("socialSecurityId", socialSecurityId);
        // appId, shsy and systemId come from the inherited req object, which must already be set
        // when onCreate runs.
        args.putString("appId", req.appId);
        args.putString("shsy", req.shsy);
        args.putString("systemId", req.systemId);
        fragment.setArguments(args);
        switchPage(fragment, title);
    }

   
    /**
     * 获取认证的方式
     */
    private void getAuthMsg() {
        // Sends the authentication-data request for the current SDK user's id. Nothing in this
        // method reads the result.
        request.getAuthData(EbaoInfoUtils.getSdkInfo().getUserInfo().getUserId());
    }

    @Override
    public void onAuth() {
        // Marks success for the caller before closing.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back ends the activity without setting a result, so the caller sees the default
        // cancelled result rather than RESULT_OK.
        finish();
    }

    /**
     * Opens the phone-verification screen on top and passes req along. This activity is not
     * finished.
     */
    @Override
    public void onAuthPhone() {
        //跳转到手机认证处理界面
        IntentHelper.startActivity(this, ChangePhoneAuthActivity.class, req);
    }
}
