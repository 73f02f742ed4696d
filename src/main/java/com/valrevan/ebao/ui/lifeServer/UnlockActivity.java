/*
 * Shows a bundled local HTML page in a WebView and keeps a progress dialog on screen from the
 * start to the finish of each page load. The base dialog methods are overridden to use a
 * CustomProgressDialog that is created once and then reused.
 */
package com.valrevan.ebao.ui.lifeServer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.CustomProgressDialog;
import com.valrevan.kf.R;

public class UnlockActivity extends BaseActivity {

    private CustomProgressDialog mProgressDialog;

    public String mCurUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock);
        ((TextView) UnlockActivity.this.findViewById(R.id.tv_title))
                .setText("");
        mCurUrl = "file:///android_asset/unlocked.html";
        WebView ebWebView = (WebView) this.findViewById(R.id.iw_eb_webview);
        ebWebView.loadUrl(mCurUrl);
        ebWebView.setWebViewClient(new WebViewClient() {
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
    }

    @Override
    public void showProgressDialog() {
        // The dialog is created on first use and cannot be dismissed by touching outside it.
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog(mContext);
            mProgressDialog.setMessage("");
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!mProgressDialog.isShowing()) {
            // Any exception from show is printed and swallowed, so loading the page goes on
            // without the dialog.
            try {
                mProgressDialog.show();
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
