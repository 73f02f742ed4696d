/*
 * Opens the phone dialer prefilled with the given number by starting an ACTION_DIAL intent with a
 * tel: URI from the activity.
 */
package com.ralvafen.hosplibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 杂项
 */
public class Utils {

    /** 打开拨号界面 */
    public static void callPhone(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
