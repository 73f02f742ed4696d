/*
 * Asks for runtime permissions in named groups and reports one combined result through
 * PermissionCallback. If all are already granted, the callback fires at once with GRANTED and the
 * system is never asked. Otherwise only the missing permissions are requested. The activity must
 * then forward its onRequestPermissionsResult to the static method here, which turns the grant
 * array into GRANTED or DENIED under the same request code.
 */
package com.jl.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已授权时立即回调 GRANTED，否则向系统申请，结果经 onRequestPermissionsResult 回调
 */
public class PermissionRequester {

    public static final int GRANTED = 65535;
    public static final int DENIED = 65536;

    /**
     * The request codes are consecutive, so onRequestPermissionsResult can recognise its own
     * requests with a single range check.
     */
    public static final int REQUEST_LOCATION = 255;
    public static final int REQUEST_CAMERA = 256;
    public static final int REQUEST_STORAGE = 257;
    public static final int REQUEST_PHONE_STATE = 258;
    public static final int REQUEST_CALL_PHONE = 259;

    private PermissionRequester() {
    }

    public static void requestLocation(Activity activity, PermissionCallback callback) {
        request(activity, callback, REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestCamera(Activity activity, PermissionCallback callback) {
        request(activity, callback, REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    public static void requestPhoneState(Activity activity, PermissionCallback callback) {
        request(activity, callback, REQUEST_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
    }

    public static void requestPhone(Activity activity, PermissionCallback callback) {
        request(activity, callback, REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
    }

    /**
     * 拍照识别所需：相机与存储
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback) {
        // The result comes back under REQUEST_STORAGE, even though the group also includes the
        // camera.
        request(activity, callback, REQUEST_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void request(Activity activity, PermissionCallback callback, int requestCode, String... permissions) {
        // Only permissions not yet granted are requested. For example, with coarse location
        // granted and fine location not, the dialog asks for fine location alone.
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.OnPermissionProxyResult(GRANTED, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    /**
     * 由 Activity.onRequestPermissionsResult 转来；全部授权为 GRANTED，否则 DENIED
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionCallback callback) {
        // Codes outside 255..259 belong to other requests in the activity; they are ignored and no
        // callback is made.
        if (requestCode < REQUEST_LOCATION || requestCode > REQUEST_CALL_PHONE) {
            return;
        }
        // An empty result array counts as DENIED, and one refusal among several also makes the
        // whole group DENIED.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        callback.OnPermissionProxyResult(granted ? GRANTED : DENIED, requestCode);
    }
}
