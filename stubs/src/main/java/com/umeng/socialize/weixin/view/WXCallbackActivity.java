// Stand-in for Umeng Share's WeChat callback activity (com.umeng.socialize.weixin.view.WXCallbackActivity).
// The WeChat app is not present, so no share result ever arrives: the activity just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
