/*
 * Hosts an InsertNewWebView form page and picks its content from the first non-empty of several
 * intent extras, in a fixed order: a plain URL, raw HTML, a second URL with a caller-given title,
 * a token request, or a URL built from the logged-in user's identity. Before loading, it asks for
 * storage and camera permission. With no network it shows empty-state views instead of the web
 * view. Page URL changes finish the activity on the return page and otherwise toggle the left
 * button. File picks started by the web view come back through onActivityResult, which hands the
 * chosen URIs to the web view's pending upload callback and then clears it.
 */
package com.valrevan.ebao.web;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.InsertNewWebView;
import com.valrevan.ebao.view.SelectItem;
import com.valrevan.kf.R;
import com.jl.logger.Logger2;
import com.jl.util.NetworkUtils2;
import android.util.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import cn.talrolor.core.common.UserSession;
import okhttp3.Call;

/**
 * h5样式webview
 */
public class WebFormActivity extends BaseActivity {
    /**
     * Return-page address; when the web view reports exactly this URL the activity finishes.
     */
    private static String URL = "http://insurance-app.example/portal/knowledge/RETURN.htm";

    public static String ExtraWebViewURL = "url";

    /**
     * Key for a URL that is loaded with the header title taken from "showtitle"; it is third in
     * the load order.
     */
    public static String CXJM = "cxjmurl";
    /**
     * Key whose value is passed to loadData as HTML content rather than fetched as an address.
     */
    public static String ExtraWebViewURLJS = "exturl";

    private String mEXTCurUrl = "";
    private String mCurUrl = "";
    private String mUrlJm = "";

    /**
     * From "showtip"; when it is the first non-empty extra it starts the token request instead of
     * a page load.
     */
    private String mIntentUrl = "";
    /**
     * From "showtipgs"; the base address to which the user's card number and name are appended as
     * query parameters.
     */
    private String mIntentUrlGS = "";

    private String mTitle = "";

    /**
     * Besides showing pages, it holds the pending upload callbacks and the mCM path that the
     * result handlers below read and clear.
     */
    private InsertNewWebView mIw_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_form);
        initView();
    }

    private void initView() {
        // Any of these extras may be null, and every check below uses TextUtils.isEmpty, so absent
        // and empty are handled the same way.
        mCurUrl = getIntent().getStringExtra(ExtraWebViewURL);
        mUrlJm = getIntent().getStringExtra(CXJM);
        mIw_webview = (InsertNewWebView) findViewById(R.id.iw_webview);
        LinearLayout llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        View include = findViewById(R.id.include);
        mEXTCurUrl = getIntent().getStringExtra(ExtraWebViewURLJS);
        mIntentUrl = getIntent().getStringExtra("showtip");
        mIntentUrlGS = getIntent().getStringExtra("showtipgs");
        mTitle = getIntent().getStringExtra("showtitle");
//        运行时申请存储和相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for both permissions together, with request code 1, if either one is missing;
            // loading below goes ahead in the same call without waiting for the answer.
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.CAMERA
                        }, 1);
            }
        }

        // Only the first non-empty extra in this chain is used; for example, with both "url" and
        // "exturl" set, only "url" is loaded.
        if (NetworkUtils2.isNetworkAvailable()) {
            if (!TextUtils.isEmpty(mCurUrl)) {
                Logger2.debug("EbaoWebViewActivityurl=" + mCurUrl);
                mIw_webview.load(mCurUrl);
            } else if(!TextUtils.isEmpty(mEXTCurUrl)){
                tvTitle.setText("示例人社e钱包");
                mIw_webview.loadData(mEXTCurUrl, "text/html", "UTF-8");
            } else if (!TextUtils.isEmpty(mUrlJm)) {
                Logger2.debug("EbaoWebViewActivityurl=" + mUrlJm);
                tvTitle.setText(mTitle);
                mIw_webview.load(mUrlJm);
            } else if(!TextUtils.isEmpty(mIntentUrl)){
                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                // The progress dialog is dismissed in both the response and the error callback, so
                // it never outlives the request.
                showProgressDialog();
                tvTitle.setText(mTitle);
                String idcard = userInfo.getId_cert_no();
                String phone = userInfo.getPhone_no();
                String name = userInfo.getReal_name();
                // Query parameters are the session user's card number and real name, read directly
                // from the session's user info.
                OkHttpUtils.get()
                        .url("http://insurance-app.example/portal/security/getToken.htm")
                        .addParams("idNumber",idcard)
                        .addParams("name", name)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                handleTokenResponse(response, id);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dismissProgressDialog();
                            }

                            public void handleTokenResponse(String response, int id) {
                                dismissProgressDialog();
                                // The response is parsed as JSON into a SelectItem; code 0 counts
                                // as success, and any other code or a null parse result shows the
                                // failure toast.
                                SelectItem selectItem = new com.google.gson.Gson().fromJson(response, SelectItem.class);
                                if (selectItem != null && selectItem.getCode() == 0) {
                                    selectItem.getValue();
                                } else {
                                    ToastUtil.show(mContext, "请求失败");
                                }
                            }
                        });
            } else if(!TextUtils.isEmpty(mIntentUrlGS)){
                tvTitle.setText(mTitle);
                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                String idcard = userInfo.getId_cert_no();
                String name = userInfo.getReal_name();
                // For example, base "b" becomes "b?idNumber=<card>&name=<name>", with the values
                // inserted as they are.
                String url = mIntentUrlGS + "?idNumber=" + idcard + "&name=" + name;
                mIw_webview.load(url);
            }

            // Registered only in the online branch; the offline branch never loads a page.
            mIw_webview.setOnTitleChangedListner(new InsertNewWebView.OnTitleChangedListener() {

                @Override
                public void onUrlChanged(String title) {
                    System.out.println("===============getCurrentUrl========" + title);
                    // Exact string match, so the return address with any extra query or fragment
                    // does not finish the activity.
                    if (title.equals(URL)) {
                        finish();
                        System.out.println("======finish=========getCurrentUrl========" + title);
                    } else {
                        //离开初始页面时隐藏左侧按钮
                        if (TextUtils.isEmpty(mCurUrl) || TextUtils.isEmpty(title) || mCurUrl.equals(title)) {
                            // Visible while on the starting "url" page or when no "url" extra was
                            // given, as with content from the other extras; hidden once navigation
                            // leaves the start page.
                            btnLeft.setVisibility(View.VISIBLE);
                        } else {
                            btnLeft.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onTitleChanged(String title) {
                }
            });
        } else {
            // Offline: the web view is hidden and the empty placeholder and included view are
            // shown in its place.
            mIw_webview.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            include.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setContentView(View layoutResID) {
        super.setContentView(layoutResID);
    }


    /**
     * 根据不同的请求码，执行逻辑代码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code leaves pending
        // callbacks untouched.
        if (resultCode == RESULT_OK) {
            Log.i("onActivityResult", "onActivityResult" + requestCode);
            switch (requestCode) {

                case InsertNewWebView.FILE_CHOOSER_REQUEST: {
                    Log.i("onActivityResult", "PHOTO_REQUEST");
                    // If both callbacks are pending, only uploadFiles, the multi-URI callback, is
                    // answered on this path.
                    if (mIw_webview.uploadFile != null || mIw_webview.uploadFiles != null) {
                        Uri uri = null;
                        if (data != null && resultCode == RESULT_OK) {
                            // data.getData() may give null when the picker returns no single URI;
                            // that null is then passed to the single-file callback.
                            uri = data.getData();
                        }

                        if (mIw_webview.uploadFiles != null) {
                            onActivityResultAboveL(requestCode, resultCode, data);
                        } else {
                            if (mIw_webview.uploadFile != null) {//传送图片返回url
                                mIw_webview.uploadFile.onReceiveValue(uri);
                                // Cleared after answering so a later result cannot reach a
                                // callback that has already received its value.
                                mIw_webview.uploadFile = null;
                            }
                        }
                    }

                }
                break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // On cancel, each pending callback receives null, meaning no file, and is cleared.
            if (mIw_webview.uploadFile != null) {
                mIw_webview.uploadFile.onReceiveValue(null);
                mIw_webview.uploadFile = null;
            }
            if (mIw_webview.uploadFiles != null) {
                mIw_webview.uploadFiles.onReceiveValue(null);
                mIw_webview.uploadFiles = null;
            }
        }
    }

    /**
     * Builds the URI array for the multi-file callback. With no returned intent, the path held in
     * mCM is used. Otherwise the clip items are collected, but a non-null data string replaces
     * them with one URI, so three clip items plus a data string yield a single URI. For any result
     * other than OK, null is passed. Once past the guard, the callback is always answered and then
     * cleared.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Returns early for other request codes or when no multi-file callback is pending.
        if (requestCode != InsertNewWebView.FILE_CHOOSER_REQUEST || mIw_webview.uploadFiles == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                //没有返回数据时使用mCM路径
                results = new Uri[]{Uri.parse(mIw_webview.mCM)};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        results[i] = uri;
                    }
                }
                //有单个文件路径时优先使用
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }

        }
        mIw_webview.uploadFiles.onReceiveValue(results);
        mIw_webview.uploadFiles = null;
    }
}
