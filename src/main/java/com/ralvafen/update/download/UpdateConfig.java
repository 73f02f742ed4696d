/*
 * Holds process-wide update settings in static fields that are read by the update check, the
 * count-down report and UpdateHandler.
 */
package com.ralvafen.update.download;

public class UpdateConfig {

    private static String appKey = "";
    private static String channel = "";
    private static boolean dialogEnabled = true;
    /**
     * Read by UpdateHandler: when true, an available update goes straight to install or to the
     * dialog instead of to the update listener.
     */
    private static  boolean autoDownload = true;//是否自动下载新版本

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String appKey) {
        // Null is stored as an empty string, so getters never return null and the value can always
        // be URL-encoded as a form parameter.
        if (appKey == null) {
            UpdateConfig.appKey = "";
        } else {
            UpdateConfig.appKey = appKey;
        }
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        if (channel == null) {
            UpdateConfig.channel = "";
        } else {
            UpdateConfig.channel = channel;
        }
    }


    public static void setDialogEnabled(boolean dialogEnabled) {
        UpdateConfig.dialogEnabled = dialogEnabled;
    }

    /**
     * 获取是否自动下载：true：自动下载(默认) false：不自动下载
     */
    public static boolean isAutoDownload() {
        return autoDownload;
    }

    /**
     * 设置是否自动下载(默认):true(默认) false
     */
    public static void setAutoDownload(boolean autoDownload) {
        UpdateConfig.autoDownload = autoDownload;
    }

}
