/*
 * Base fragment that keeps the host context from onAttach and offers a protected view field for
 * subclasses. It also provides a lazily created, cancelable progress dialog that
 * showProgressDialog and dismissProgressDialog share.
 */
package com.ralvafen.hosplibrary.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralvafen.hosplibrary.view.CustomProgressDialog;

/**
 * Fragment 基类：保存根视图和上下文，提供加载框
 */
public class BaseFragment extends Fragment {

    protected View view;
    protected Context mContext;
    private CustomProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void showProgressDialog() {
        // Does nothing when the fragment is detached or its activity is finishing, so no dialog is
        // opened over a window that is going away.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog is created once and reused, so repeated calls show the same dialog instead of
        // stacking new ones.
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog(getActivity(), "请稍候...");
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // Calling this before any show is a no-op.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
