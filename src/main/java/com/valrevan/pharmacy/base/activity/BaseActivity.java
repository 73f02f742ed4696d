/*
 * Gives every pharmacy screen one shared loading dialog. It also registers the screen as a manager
 * listener from onCreate until onDestroy, so each reply broadcast through BaseManager reaches
 * every live screen. By default a reply goes straight to ResponseCodeAgent.handleCode; subclasses
 * override onCallBack to use results.
 */
package com.valrevan.pharmacy.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.valrevan.pharmacy.base.ResponseCodeAgent;
import com.valrevan.pharmacy.manager.BaseManager;

/**
 * Base of the pharmacy screens: a loading dialog, and the replies of the pharmacy managers as
 * onCallBack. Failures are shown by ResponseCodeAgent.
 */
public class BaseActivity extends Activity implements BaseManager.CallBack {
    protected Context mContext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registering also creates the shared request queue on first use, so a manager call made
        // before any screen exists finds no queue.
        BaseManager.addCallBack(this, this);
    }

    @Override
    protected void onDestroy() {
        BaseManager.removeCallBack(this);
        dismissProgressDialog();
        super.onDestroy();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中…");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Skipped while finishing or already showing, so repeated calls never stack dialogs.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCallBack(String method, int returnCode, Object returnValues, String... params) {
        ResponseCodeAgent.handleCode(this, method, returnCode, returnValues, params);
    }
}
