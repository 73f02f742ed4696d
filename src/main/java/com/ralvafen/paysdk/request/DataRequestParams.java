/*
 * Request body in an action-plus-data form: the action code and a JSON string sit beside common
 * device and time fields in the map that getPostBody exposes.
 */
package com.ralvafen.paysdk.request;

import android.os.Build;
import android.text.TextUtils;

import com.ralvafen.paysdk.utils.EbaoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DATA类的请求包
 */
@SuppressWarnings("unused")
public class DataRequestParams  extends AbsRequestParams{

    public DataRequestParams() {

    }

    /**
     * super() has already run init and putCommonParams; an empty JSON object "{}" is used as data
     * when none is given.
     */
    public DataRequestParams(String actionCode) {
        super();
        init();
        putDataJson(new JSONObject().toString());
        putActionCode(actionCode);
    }

    public DataRequestParams(String jsonData, String actionCode) {
        super();
        init();
        putDataJson(jsonData);
        putActionCode(actionCode);
    }

    public void putDataJson(String jsonData) {
        put("data", jsonData);
    }

    public void putActionCode(String actionCode) {
        put("action", actionCode);
    }

    public void put(String key, String value) {
        // ConcurrentHashMap rejects null values, so null is stored as an empty string.
        if (value == null) {
            value = "";
        }
        urlParams.put(key, value);
    }

    public String getDataJsonValue(String key) {
        String value = "";
        if (urlParams.get("data") != null) {
            try {
                // A missing key gives "" from optString; data that is not valid JSON is logged and
                // also gives "".
                value = new JSONObject(urlParams.get("data")).optString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }


    @Override
    public void putCommonParams() {
        // The timestamp is fourteen digits, from the year down to the second, in the device's
        // default time zone.
        urlParams.put("reqTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        urlParams.put("returnType", "2");
        urlParams.put("version", "1.0");
        urlParams.put("terminalType", "11");
        String deviceInfo = Build.MODEL + ";" + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER;
        urlParams.put("uaInfo", deviceInfo);
        // This reads RequestConfig.context, so EBaoPayApi.pay must have set it before any of these
        // params is built.
        urlParams.put("hardwareId", EbaoUtils.getUID(RequestConfig.context));
        String ipAddres = EbaoUtils.getLocalIpAddress();
        if (TextUtils.isEmpty(ipAddres)) {
            // Used when no local IP address is found.
            ipAddres = "0.0.0.0";
        }
        urlParams.put("ipInfo", ipAddres);
    }
}
