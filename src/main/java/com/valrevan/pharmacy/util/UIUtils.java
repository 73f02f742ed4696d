package com.valrevan.pharmacy.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class UIUtils {
    public static void showToast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
