/*
 * Hosts an insurance page in a WebView and builds its entry link from the signed-in user's ID
 * number and user code. Started with a jumpFlag extra, it loads that link at once; otherwise it
 * shows a bundled local page and loads the link when the button is tapped. A liveness-detection
 * screen can be started for a result, and a passed check sends the face image to a remote
 * authentication call whose answer, in onCallBack, either loads the link or offers another
 * verification screen. Page starts and finishes show and dismiss one shared progress dialog.
 */
package com.valrevan.ebao.ui.lifeServer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import cn.talrolor.core.callback.SingleCallbackManager;
import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityParams;
import cn.talrolor.module.security.impl.RemoteSecurityApi;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.ebao.view.CustomProgressDialog;
import com.valrevan.kf.R;
import com.jl.core.activity.ActivityCollector;
import com.livedetect.LiveDetectActivity;

import java.io.UnsupportedEncodingException;

public class TaiKangActivity extends BaseActivity {

    private Button button;
    private WebView iw_eb_webview;
    /**
     * Address of the bundled local page, set only in the branch without jumpFlag.
     */
    public String mCurUrl = "";
    private UserInfo userInfo;
    /**
     * Created on first use by showProgressDialog and reused for every later page load.
     */
    private CustomProgressDialog mProgressDialog;

    /**
     * Request code sent with the liveness-detection launch; onActivityResult does not check it.
     */
    private final int START_LIVEDETECT = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tai_kang);
        ((TextView) findViewById(R.id.tv_title)).setText("太安康·恶性肿瘤医疗保险");
        userInfo = UserSession.getInstance().getUserInfo();
        button = (Button) findViewById(R.id.btn_taikang);
        iw_eb_webview = (WebView) findViewById(R.id.iw_eb_webview);
        iw_eb_webview.getSettings().setJavaScriptEnabled(true);
        iw_eb_webview.getSettings().setDefaultTextEncodingName("UTF-8");

        // Any non-null jumpFlag value selects this branch, where the client is installed before
        // loading so the first page start already shows the progress dialog.
        if (getIntent().getStringExtra("jumpFlag") != null) {
            iw_eb_webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    showProgressDialog();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dismissProgressDialog();
                }
            });
            jumpToTaiKangUrl(userInfo, iw_eb_webview, button);
        } else {
            // Without the flag the local page loads now, while the remote link waits for a button
            // tap.
            mCurUrl = "file:///android_asset/taikang.html";
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpToTaiKangUrl(userInfo, iw_eb_webview, button);
                }

            });
            iw_eb_webview.loadUrl(mCurUrl);
            //添加客户端支持
            iw_eb_webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    showProgressDialog();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dismissProgressDialog();
                    // The bridge is added after each finished page; under WebView's rules an
                    // object added this way reaches page scripts only from the next page load.
                    iw_eb_webview.addJavascriptInterface(new JsBridge(), "");
                }
            });
        }

    }

    /**
     * @describe （跳转太安康）
     */
    private void jumpToTaiKangUrl(UserInfo userInfo, WebView iw_eb_webview, Button button) {
        // Starts as an empty array so that, if UTF-8 encoding throws, the serial number encodes
        // zero bytes instead of failing.
        byte[] bytes = new byte[0];
        // The serial number is the ID number and user code joined by a comma, e.g. "A1,U9", then
        // encoded with Base64 mode 2 (NO_WRAP).
        String str = userInfo.getId_cert_no() + "," + userInfo.getUserCode();
        try {
            bytes = str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String requestToken = "YOUR_REQUEST_TOKEN";
        String systemSource = "YOUR_SYSTEM_SOURCE";
        String serialno = Base64.encodeToString(bytes, 2);
        // Uri.encode escapes the '+', '/' and '=' that Base64 can produce, so the query value
        // reaches the server unchanged.
        iw_eb_webview.loadUrl("https://synxm.cpic.com.cn/tax-delay-web/app/bbe/index.html?token=" + requestToken
                + "&systemSource=" + systemSource + "&serialno=" + Uri.encode(serialno));

        // Hiding the button stops a second load from it; this also runs in the jumpFlag branch,
        // where no click listener was set.
        button.setVisibility(View.GONE);
    }

    /**
     * Exposed to page scripts through addJavascriptInterface; its one annotated method calls
     * finishApp.
     */
    private class JsBridge {
        @JavascriptInterface
        public void showToast(){
            finishApp();
        }
    }

    /**
     * Runs on every page start; the isShowing check keeps repeated starts from calling show again,
     * and any exception from show is printed instead of propagated.
     */
    @Override
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog(mContext);
            mProgressDialog.setMessage("请稍候...");
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!mProgressDialog.isShowing()) {
            try {
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when no page has started yet, since the dialog is then still null.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void finishApp(){
        ActivityCollector.getInstance().removeActivity(this);
    }

    /**
     * Launches LiveDetectActivity for a result, passing its options as one bundle under the
     * comprehensive_set extra; the reply is handled in onActivityResult.
     */
    private void goGuoMinSdk() {
        Intent intent = new Intent(this, LiveDetectActivity.class);

        Bundle mBundle = new Bundle();

        mBundle.putBoolean("isRandomable", true);
        mBundle.putString("selectActionsNum", "1");
        mBundle.putString("actions", "1");
        mBundle.putString("singleActionDectTime", "8");
        mBundle.putBoolean("isWaterable", false);
        mBundle.putBoolean("openSound", true);

        intent.putExtra("comprehensive_set", mBundle);
        this.startActivityForResult(intent, START_LIVEDETECT);

    }

    /**
     * Only resultCode is examined, so any RESULT_OK reply is treated as a liveness result. A
     * missing intent or result bundle ends with no dialog; a failed check or empty image shows the
     * retry dialog, and a passed check with image bytes is sent for authentication.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (resultCode) {
            case RESULT_OK:
                if (intent == null) {
                    break;
                }
                Bundle mResultBundle = intent.getBundleExtra("result");
                if (mResultBundle == null) {
                    break;
                }
                if (mResultBundle.getBoolean("check_pass")) {
                    byte[] faceImg = mResultBundle.getByteArray("pic_result");
                    if (faceImg.length > 0) {
                        String imgStr = Base64.encodeToString(faceImg, Base64.NO_WRAP);
                        realAuthByLiveFace(imgStr);

                    } else {
                        showHuiYueBackErrorDialog();
                    }
                } else {
                    showHuiYueBackErrorDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Registers this activity as the callback through a SingleCallbackManager attached to the API,
     * then sends real name, ID number and encoded image; the progress dialog is dismissed in
     * onCallBack's getTaipingyang branch.
     */
    private void realAuthByLiveFace(String str) {
        showProgressDialog();

        SingleCallbackManager cbm = new SingleCallbackManager();
        cbm.addCallback(this);

        RemoteSecurityApi api = new RemoteSecurityApi();
        api.attach(cbm);

        UserInfo info = UserSession.getInstance().getUserInfo();
        api.getTaipingyang(SecurityParams.buildFaceAuthRequest(info.getReal_name(), info.getId_cert_no(), str));
    }

    /**
     * onPositive finishes the activity and onNegative starts liveness detection again, so the user
     * can retry as often as they choose.
     */
    private void showHuiYueBackErrorDialog() {
        DialogUtils2.showCustomOptionalTitleDialog("提示", "人脸图像采集失败，请重新扫描识别", "取消", "继续识别"

                , mContext, new DialogUtils2.TwoButtonListener() {
                    @Override
                    public void onPositive() {
                        finish();
                    }

                    @Override
                    public void onNegative() {
                        goGuoMinSdk();
                    }
                });
    }

    /**
     * Offered after failed face authentication: onPositive opens TaiPingYangBankActivity and
     * onNegative finishes this activity.
     */
    private void showBankDialog() {
        DialogUtils2.showCustomOptionalTitleDialog("提示", "人脸识别未通过，可通过用户四要素验证", "继续识别", "取消"

                , mContext, new DialogUtils2.TwoButtonListener() {
                    @Override
                    public void onPositive() {

                        startActivity(new Intent(TaiKangActivity.this, TaiPingYangBankActivity.class));
                    }

                    @Override
                    public void onNegative() {
                        finish();
                    }
                });
    }


    /**
     * Only two actions are handled and others are ignored. For getTaipingyang, status 0 counts as
     * success and confirming the dialog loads the link, while any other status offers the bank
     * dialog. The renlianshibiekaiguan action loads the link directly without a dialog.
     */
    @Override
    public void onCallBack(String action, int status, BaseEntity result, String... params) {
        if (action.equals("getTaipingyang")) {
            dismissProgressDialog();
            if (status == 0) {

                DialogUtils2.showPayJudgeDialogWithButton("认证成功", "恭喜您已认证成功", "知道了",
                        mContext, new DialogUtils2.OkListener() {
                            @Override
                            public void onConfirm() {
                                //跳转投保页面
                                jumpToTaiKangUrl(userInfo, iw_eb_webview, button);
                            }
                        }, Gravity.CENTER);
            } else {
                showBankDialog();
            }

        } else if (action.equals("renlianshibiekaiguan")) {

            jumpToTaiKangUrl(userInfo, iw_eb_webview, button);

        }
    }
}
