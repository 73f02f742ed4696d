/*
 * Runs password reset as a sequence of fragments in one container. Step 1 shows SendCodeFragment
 * with type "2", prefilled with the phone number from the launching intent. Handler message 61448
 * stores the number and moves to step 2, a ModifyPsdFragment. Message 61449 moves to step 3, which
 * shows a toast and finishes. curActionStep lets the back button leave from step 1 or return from
 * step 2 to step 1.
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
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.fragment.ModifyPsdFragment;
import com.valrevan.ebao.fragment.SendCodeFragment;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

import java.lang.ref.WeakReference;

/**
 * 找回密码
 */
public class FindPwdActivity extends BaseActivity {

	

	private Context mContext;
	private TextView mFindPsd1,mFindPsd2,mFindPsd3;
	private View findPsdView;
	
	private FragmentManager mfgManager;
	private FragmentTransaction mTransaction;

	private SendCodeFragment mCodeFragment;// 输验证码界面
	private ModifyPsdFragment mModifyFrg;// 设置新密码
	/**
	 * Filled from message 61448 and passed to ModifyPsdFragment, so it must be set before
	 * repSetPsd runs.
	 */
	private String phone;
	//定义当前的界面状态
	private int curActionStep = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		init();
	}
/*
 * 初始化操作
 */
	private void init() {
		mContext = this;
		tvTitle.setText("密码重置");
		findPsdView = (View) findViewById(R.id.fragment_find_psd);
		mFindPsd1 = (TextView) findViewById(R.id.findpsd1);
		mFindPsd2 = (TextView) findViewById(R.id.findpsd2);
		mFindPsd3 = (TextView) findViewById(R.id.findpsd3);
		mfgManager = getSupportFragmentManager();
		repSendCode();
	}
	/*
	 * 从启动页面获取手机号
	 */
	private String fastGetPhoneNum(){
		Intent intent = getIntent();
		if(intent != null){
			return intent.getStringExtra("phone");
		}
		return "";
	}

	
	// 添加、隐藏fgm，重置密码第一步：发送并输入验证码
	private void repSendCode() {
		curActionStep = 1;
		mFindPsd1.setTextColor(getResources().getColor(R.color.reg_order));
		mFindPsd2.setTextColor(getResources().getColor(R.color.register_default_color));
	   
		// The code fragment is created once and reused, so going back from step 2 shows the same
		// instance; the isAdded check stops it being added to the container twice.
		if(mCodeFragment == null){
			mCodeFragment = new SendCodeFragment();
			mCodeFragment.setType("2", mHandler, fastGetPhoneNum());
		}
		mTransaction = mfgManager.beginTransaction();
		if(!mCodeFragment.isAdded()){
			mTransaction.add(findPsdView.getId(), mCodeFragment);
		}
	
	
		// Leaving step 2 removes ModifyPsdFragment entirely; repSetPsd builds a fresh one the next
		// time.
		if(mModifyFrg != null){
			mTransaction.remove(mModifyFrg);
			mTransaction.hide(mModifyFrg);
		}
		mTransaction.show(mCodeFragment);
		mTransaction.commit();
	}

	// 重置密码第二步，设置新密码
	private void repSetPsd() {
		curActionStep = 2;
		mFindPsd1.setTextColor(getResources().getColor(
				R.color.register_default_color));
		mFindPsd2.setTextColor(getResources().getColor(
				R.color.reg_order));
		
		mModifyFrg = new ModifyPsdFragment();
		mModifyFrg.setType("FrogetPsd", phone);
		mModifyFrg.setHandler(mHandler);
		mTransaction = mfgManager.beginTransaction();
		mTransaction.add(findPsdView.getId(), mModifyFrg);
		if(mCodeFragment != null){
			mTransaction.hide(mCodeFragment);
		}
		
		mTransaction.show(mModifyFrg);
		// This runs from a handler message that can arrive after the activity state is saved; a
		// plain commit would throw IllegalStateException then, so state loss is allowed.
		mTransaction.commitAllowingStateLoss();
	}
	
	// 第三步，重置密码成功后要求重新登录
	private void repReLogin() {
		// Step 3 is set and highlighted, but the activity finishes immediately after the long
		// toast.
		curActionStep = 3;
		mFindPsd2.setTextColor(getResources().getColor(
				R.color.register_default_color));
		mFindPsd3.setTextColor(getResources().getColor(
				R.color.reg_order));
		UiHelper.showLongToast(mContext, "密码重置成功后，请重新登录！");
		finish();
	}

	@Override
	public void onClickLeftBack() {
		if (curActionStep == 1) {
			finish();
		}else if(curActionStep == 2){
			repSendCode();
		}
	}
	
	private FindPwdHandler mHandler = new FindPwdHandler(this);
	
	private static class FindPwdHandler extends Handler {
		private WeakReference<FindPwdActivity> activityRef;

		public FindPwdHandler(FindPwdActivity activity) {
			activityRef = new WeakReference<FindPwdActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			FindPwdActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case 61448:// 输入验证码后
					// msg.obj is cast to String as the phone number to reset.
					activity.phone = (String) msg.obj;
					activity.repSetPsd();
					break;
				case 61449:// 新密码设置完成
					activity.repReLogin();
					break;
				}
			}
		}

	}

}
