/* Stand-in for the runtime-permission library (AndPermission 1.x) that the app ships obfuscated as com.d.b: permission checks and requests through the platform API, result dispatch to an f listener, and the "open settings" dialog. */
package com.d.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /** True when every permission is granted (also for an empty list). */
    public static boolean a(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when one of the denied permissions was refused with "don't ask again". */
    public static boolean a(Activity activity, List<String> deniedPermissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        for (String p : deniedPermissions) {
            if (!activity.shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }
        return false;
    }

    /** Starts a permission request for the activity. */
    public static Request a(Activity activity) {
        return new Request(activity);
    }

    /** Result forwarding for annotation-based receivers; this app has none, so nothing is done. */
    public static void a(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Splits the result into granted and denied lists and tells the listener. */
    public static void a(int requestCode, String[] permissions, int[] grantResults, f listener) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.a(requestCode, granted);
        } else {
            listener.b(requestCode, denied);
        }
    }

    /** The dialog that sends the user to the app's settings page. */
    public static SettingDialog a(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }

    public static class Request {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request a(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request a(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void a() {
            if (Build.VERSION.SDK_INT >= 23) {
                activity.requestPermissions(permissions, requestCode);
            } else {
                int[] results = new int[permissions.length];
                activity.onRequestPermissionsResult(requestCode, permissions, results);
            }
        }
    }

    public static class SettingDialog {
        private final Activity activity;
        private final int requestCode;
        private String title;
        private String message;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        SettingDialog(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        public SettingDialog a(String title) {
            this.title = title;
            return this;
        }

        public SettingDialog b(String message) {
            this.message = message;
            return this;
        }

        public SettingDialog a(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public void a() {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivityForResult(intent, requestCode);
                        }
                    })
                    .setNegativeButton(negativeText, negativeListener).show();
        }
    }
}
