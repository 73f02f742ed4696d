/*
 * Base fragment that joins the shared callback list for request results and passes them on to
 * onCallBack only while the fragment is resumed. Registration follows the fragment's creation and
 * destruction, not its view, so callbacks keep arriving and being filtered while the view is gone.
 * Progress dialogs are delegated to the host when it is a BaseActivity.
 */
package com.valrevan.ebao.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.ListCallbackManager;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * Fragment基类: listens on the shared ListCallbackManager like BaseActivity; the host activity
 * shows the progress dialog and handles the common error codes, the fragment gets onCallBack.
 */
public class BaseFragment extends Fragment implements CallbackListener {

    /** The inflated view, kept so that it is built only once. */
    protected View view;

    /** The host activity. */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach and never cleared, so it still holds the last host after detach.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeCallback in onDestroy; without that removal the manager would keep
        // calling this fragment after it is destroyed.
        ListCallbackManager.getInstance().addCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListCallbackManager.getInstance().removeCallback(this);
    }

    public void showProgressDialog() {
        // When the fragment is detached getActivity() is null, the instanceof test fails and
        // nothing happens.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog();
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    @Override
    public void onStartCallBack(String... params) {
    }

    @Override
    public void onResumeCallBack() {
    }

    @Override
    public final void onFinishCallBack(String taskName, int status, BaseEntity response, String... params) {
        if (isNetDataTransmission()) {
            onCallBack(taskName, status, response, params);
        }
    }

    public void onCallBack(String taskName, int status, BaseEntity response, String... params) {
        //需要差异化处理的网络请求差异化处理
    }

    /**
     * Override to receive results in other states; by default results arriving while paused or
     * stopped are dropped, not queued.
     */
    public boolean isNetDataTransmission() {
        return isResumed();
    }
}
