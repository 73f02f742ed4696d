/*
 * Holds the module's process-wide state and entry points: a shared instance, the stored per-user
 * hospital choice that selects the request base URL, image loader setup and the host-app
 * callbacks. getInstance configures the image loader and the map SDK on every call before
 * returning the holder's instance. The hospital id is stored in the palm_hosp_config preferences
 * under "hospitalId" plus the cached user's person id. onCreate, setStringWithValue and
 * BaseActivity.onResume each map that id to a base URL and push it into RequestConfig. Errors and
 * statistics events reach the host only through a PalmHospitalCallBack it has registered.
 */
package com.ralvafen.hosplibrary.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;
import com.ralvafen.hosplibrary.activity.HomeActivity;
import com.ralvafen.hosplibrary.application.data.HospCacheInfoManager;
import com.ralvafen.hosplibrary.request.RequestConfig;
import com.ralvafen.hosplibrary.support.ActivityHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 送医入口类
 */
public class PalmHospApplication extends Application {

    public static String hospitalId;

    /**
     * Same text as the prefix that onCreate and BaseActivity.onResume put before the person id to
     * build the per-user hospital key.
     */
    public static final String HOSPITALID_KEY = "hospitalId";

    /**
     * Name of the private SharedPreferences file read by getStringByKey and written by
     * setStringWithValue.
     */
    private static final String spDir = "palm_hosp_config";

    //回调
    public PalmHospitalCallBack palmHospCallBack;

    //以下为接口返回医院用
    //是否需要刷新
    public static boolean bRefreshHospital = false;
    //是否清空缓冲选择医院的缓存
    public static boolean bResetHospital = false;

    /**
     * 图片加载与SDK初始化
     * @param context
     * @return
     */
    public static PalmHospApplication getInstance(Context context){
        // Runs on every getInstance call, not only the first, so each caller re-applies the image
        // loader config and SDK setup before getting the shared instance.
        initImageLoader(context);
        SDKInitializer.initialize(context.getApplicationContext());
        return ApplicationHolder.instance;
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, once, on
     * the first getInstance call.
     */
    private static class ApplicationHolder {
        private static final PalmHospApplication instance = new PalmHospApplication();
    }

    /**
     * 入口页面 HomeActivity
     * @param context
     */
    public void showHomeActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The key is "hospitalId" plus the cached user's person id, so each user keeps a separate
        // choice; with nothing stored, getStringByKey returns "".
        String hospitalId = getStringByKey(this, "hospitalId" + HospCacheInfoManager.getUserInfo(getApplicationContext()).getPersonId());
        String url = "";
        // Only the exact value "01" selects the first base URL; any other value, including "",
        // selects the second.
        if(hospitalId.equals("01")){
            url = "https://api.hospital.example:10443/palmhosperyuan-api";
        } else {
            url = "https://api.hospital.example:10443/palmhosp-api";
        }

        // Sets the base URL at startup; setStringWithValue and BaseActivity.onResume later
        // overwrite it using the same rule.
        RequestConfig.setBaseUrl(url);
    }

    public void exit() {
        // Logout runs first, so data is cleared and activities are popped before the process ends.
        onLogout();
        killProcess();
    }

    public void onLogout() {
        clearData();
        ActivityHelper.getInstance().popAllActivityExceptOne(null);
    }

    /**
     * Empty here; onLogout and closePalmHospital both call it before popping activities, so an
     * override runs first.
     */
    public void clearData()
    {
    }

    private void killProcess() {
        // Killing its own pid ends the whole app process, not just this module's screens.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }

    public static void setCookie(String sCookie) {
        // Stored in a static field on RequestConfig, so every later request and getCookie see the
        // same value.
        RequestConfig.sCookie = sCookie;
    }

    /**
     * The value must be non-null because equals is called on it. The base URL switches at once by
     * the "01" rule, while apply writes the preference asynchronously.
     */
    public static void setStringWithValue(Context context, String key, String value) {
        String url = "";
        SharedPreferences preferences = context.getSharedPreferences(
                spDir,Context.MODE_PRIVATE);

        if(value.equals("01")){
            url = "https://api.hospital.example:10443/palmhosperyuan-api";
        } else {
            url = "https://api.hospital.example:10443/palmhosp-api";
        }
        RequestConfig.setBaseUrl(url);
        preferences.edit().putString(key, value).apply();
    }

    public static String getStringByKey(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                spDir,Context.MODE_PRIVATE);

        // Returns "" for an absent key, so callers can call equals on the result without a null
        // check.
        return preferences.getString(key, "");
    }

    public static String getCookie() {
        return RequestConfig.sCookie;
    }

    public static void initImageLoader(Context context) {
        // Normal thread priority, one cached size per image in memory, MD5-hashed disk cache file
        // names, and LIFO order so the most recently queued images load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    /** 回调部分 */
    public interface PalmHospitalCallBack{
        /** 异常回调*/
        void onPalmHospExceptionCallBack(String message, String code);
        /** 统计分析回调*/
        void onPalmHospStatisticsEventCallBack(Context context, String event_id, String label);
    }

    /**设置主程序回调*/
    public void setPalmHospCallBack(PalmHospitalCallBack palmHospCallBack)
    {
        this.palmHospCallBack = palmHospCallBack;
    }

    /** 异常回调*/
    public void palmHospThrowException(String message, String code)
    {
        // With no callback registered, the exception is dropped.
        if(null != palmHospCallBack) {
            palmHospCallBack.onPalmHospExceptionCallBack(message, code);
        }
    }

    /** 关闭送医模块回调*/
    public void closePalmHospital()
    {
        //清除数据，结束Activity
        clearData();
        // Same steps as onLogout but leaves the process running; handle403Error uses this to leave
        // the module.
        ActivityHelper.getInstance().popAllActivityExceptOne(null);
    }

    public void statisticsEvent(Context content, String event_id, String label){
        // Forwarded only when the host has set a callback, as in palmHospThrowException.
        if(null != palmHospCallBack) {
            palmHospCallBack.onPalmHospStatisticsEventCallBack(content, event_id, label);
        }
    }
}
