/*
 * Shows the service terms for certificate mailing from a local HTML asset. A progress dialog is
 * shown while the page loads. Agree opens EditCertificateActivity and cancel closes this screen.
 * It also publishes a static onR callback so that ConfirmApplyActiviy can close this screen after
 * a successful submission.
 */
package com.valrevan.ebao.loan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.core.activity.ActivityCollector;

public class CertificateMailingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_agree;
    private TextView tv_cancel;

    /**
     * Static and replaced on each onCreate, so it closes the most recently created instance; it
     * stays null until this screen has been created once in the process.
     */
    public static CertificateMailingExitCallback onR;

    public interface CertificateMailingExitCallback{
        void onExit();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_mailing);
        initView();
        onR = new CertificateMailingExitCallback() {
            @Override
            public void onExit() {
                ActivityCollector.getInstance().finishActivity(CertificateMailingActivity.this);
            }
        };
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);

        tv_agree = (TextView) findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(this);

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        tv_title.setText("");
        WebView eb_wb_webview = (WebView) this.findViewById(R.id.iw_eb_webview);
        eb_wb_webview.loadUrl("file:///android_asset/service.html");
        // The progress dialog opens when a page starts loading and closes when it finishes, so
        // each page start is paired with a finish.
        eb_wb_webview.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressDialog();
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_agree:
                    // This screen stays open under EditCertificateActivity; it is closed later
                    // through onR, not here.
                    startActivity(new Intent(mContext,EditCertificateActivity.class));
                break;
            case R.id.tv_cancel:
                // Cancel only closes this screen; onR is left pointing at it.
                finish();
                break;
        }
    }
}
