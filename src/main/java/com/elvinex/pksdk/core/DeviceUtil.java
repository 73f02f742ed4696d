/*
 * Static helpers that supply request metadata and device facts: a formatted local timestamp, an
 * unpadded date stamp, random alphanumeric strings, a device identifier cached in the PKSDKDATA
 * preferences, and a connectivity check.
 */
package com.elvinex.pksdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DeviceUtil {

    /**
     * 获取时间戳
     */
    public static String currentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * 随机字符串，至少包含大写字母、小写字母和数字各一个
     */
    public static String randomString(int length) {
        // length must be positive; with zero, the first i %= length throws ArithmeticException.
        char[] ch = new char[length];
        int[] flag = {0, 0, 0};
        // The loop runs on past the end while any of the three kinds is still undrawn. i %= length
        // wraps the index back to 0, overwriting earlier characters until each kind has been
        // picked at least once.
        for (int i = 0; flag[0] == 0 || flag[1] == 0 || flag[2] == 0 || i < length; i++) {
            i %= length;
            // The cast yields 0, 1 or 2, which selects 'A'-'Z' (65 plus 0..25), 'a'-'z' (97 plus
            // 0..25) or '0'-'9' (48 plus 0..9).
            int rt = (int) ((Math.random() * 3) % 3);
            if (rt == 0) {
                ch[i] = (char) (65 + Math.random() * 26);
            } else if (rt == 1) {
                ch[i] = (char) (97 + Math.random() * 26);
            } else {
                ch[i] = (char) (48 + Math.random() * 10);
            }
            flag[rt] = 1;
        }
        return new String(ch);
    }

    /**
     * 获取设备序列号
     */
    public static String getDeviceSerial(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE);
        String serial = sp.getString("PKSerialNo", "");
        // Only the first call derives a value; it is committed under PKSerialNo, so every later
        // call returns the same string.
        if (serial.length() <= 0) {
            SharedPreferences.Editor editor = sp.edit();
            serial = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(serial)) {
                // When no Android ID is available, 16 random characters are used instead.
                serial = randomString(16);
            }
            editor.putString("PKSerialNo", serial);
            editor.commit();
        }
        return serial;
    }

    /**
     * 获取当前日期
     */
    public static String currentDateStamp() {
        Calendar ca = Calendar.getInstance();
        // The parts are joined without zero padding, so month 3 and day 7 contribute "37" and the
        // result's length varies.
        return "" + ca.get(Calendar.YEAR) + (ca.get(Calendar.MONTH) + 1) + ca.get(Calendar.DATE);
    }

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }


}
