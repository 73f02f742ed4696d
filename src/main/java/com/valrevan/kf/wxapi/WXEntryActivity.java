/*
 * Provides an activity whose behaviour comes entirely from WXCallbackActivity.
 */
package com.valrevan.kf.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
