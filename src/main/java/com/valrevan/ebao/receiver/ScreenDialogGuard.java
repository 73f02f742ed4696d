/*
 * Holds two static flags that decide whether coming back to a screen triggers automatic login.
 * guard uses pending first, and acts on active only when pending is clear. Login is skipped for
 * the register, find-password, change-phone and card-binding screens.
 */
package com.valrevan.ebao.receiver;

import cn.talrolor.module.security.SecurityFacade;

import com.valrevan.ebao.ui.account.ChangePhoneActivity;
import com.valrevan.ebao.ui.account.FindPwdActivity;
import com.valrevan.ebao.ui.account.RegisterActivity;
import com.valrevan.ebao.ui.certification.BindingCardActivity;

/**
 * 按HOME键或切换应用等情况被标记后，回到页面时按需触发自动登录
 *
 */
public class ScreenDialogGuard {

	private static boolean pending = false;

	private static boolean active = false;

	/**
	 * Each branch clears the flag it used, so one mark gives at most one login attempt; if both
	 * are set, active waits for the next call.
	 */
	public static void guard(Object activity){
	    if(pending){
	    	pending = false;
	    	autoLoginIfNotExempt(activity);
	    } else if(active){
	    	autoLoginIfNotExempt(activity);
	    	active = false;
	    }
	}
	
	public static void setPending(boolean pending) {
		ScreenDialogGuard.pending = pending;
	}
	
	public static void setActive(boolean active) {
		ScreenDialogGuard.active = active;
	}

	public static void autoLoginIfNotExempt(Object activity){
	    if(activity instanceof RegisterActivity
	    		|| activity instanceof FindPwdActivity
	    		|| activity instanceof ChangePhoneActivity
	    		|| activity instanceof BindingCardActivity){
		    // 这里去除一些不需要自动登录的特别处理页面
	    } else {
	    	SecurityFacade.getInstance().autoLogin();
	    }
	}

}
