/*
 * Base fragment for the pay screens hosted in SDKBaseActivity. onAttach keeps the host as
 * mContext, and onCreate builds the resource helper from it and reads the account id. Like the
 * activity, the fragment listens to CallBackManager only while resumed and handles results the
 * same way, with the host activity passed to ResponseHandle. Subclasses keep their content in
 * view, which is detached from its parent when the view is destroyed.
 */
package com.ralvafen.paysdk.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralvafen.paysdk.manager.ResponseHandle;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.request.OnResultCallBack;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.MResource;
import com.ralvafen.paysdk.utils.DialogUtils;

public class SDKBaseFragment extends Fragment implements OnResultCallBack {
	protected MResource mResource;
	protected SDKBaseActivity mContext;
	protected View view;

	protected String accountId;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host is not an SDKBaseActivity.
		mContext = (SDKBaseActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mResource = MResource.init(mContext);
		// The account id is read once here, so later changes are not seen by this fragment.
		accountId = EbaoInfoUtils.getSdkInfo().getUserInfo().getAccountId();

	}

	@Override
	public void onDestroyView() {
		// The view leaves its parent so it can be attached again later. Only this view: the
		// fragment manager may already have added the next page to the same container.
		if (view != null && view.getParent() != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			parent.removeView(view);
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		CallBackManager.getInstance().addListener(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		CallBackManager.getInstance().removeListener(this);
		super.onPause();
	}

	@Override
	public final void onFinishCallBack(String tag, String code, Object result,
			String... params) {
		// Hides the dialog first, then sends code "0" to onSuccess and any other code, null
		// included, to ResponseHandle and onError.
		onRequstFinish(tag, code, result, params);
		if ("0".equals(code)) {
			onSuccess(tag, code, result, params);
		} else {
			ResponseHandle.handleCode(mContext, tag, code, result, params);
			onError(tag, code, result, params);
		}
	}

	protected void onRequstFinish(String tag, String code, Object result,
			String... params) {
		DialogUtils.dismissProgressDialog();
	}

	public void onSuccess(String tag, String code, Object result,
			String... params) {
	}

	public void onError(String tag, String code, Object result,
			String... params) {
	}

	@Override
	public void onStartCallBack(String tag, String... params) {
		// Shown on the host activity and hidden again by onRequstFinish.
		DialogUtils.showProgressDialog(mContext);
	}

	@Override
	public void onResumeCallBack() {

	}

}
