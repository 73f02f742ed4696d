/*
 * Static entry points for the update feature: each method forwards to UpdateManager or
 * UpdateConfig. Configuration set here (channel, app key, auto-download flag, dialog flag,
 * listeners) is process-wide static state that later check, download and install calls share.
 * Setters therefore need to run before update or startDownload for those calls to see the new
 * values, and setDefault restores the baseline in one step.
 */
package com.ralvafen.update.common;

import android.content.Context;

import com.ralvafen.update.download.UpdateConfig;
import com.ralvafen.update.download.UpdateManager;

/**
 * 升级接口
 */
public class EbaoUpdate {
	/**
	 * 检测更新
	 * @param context
	 */
	public static void update(Context context) {
		// Only forwards the context; nothing is stored at this level.
		UpdateManager.checkUpdate(context);
	}
	/**
	 * 直接下载 更新
	 * @param context
	 * @param appKey 应用标示
	 * @param channel 渠道
	 * @param versionCode 应用版本号
	 * @param url 下载 更新app 地址
	 */
    public static void startDownload(Context context, String appKey, String channel, int versionCode, String url){
    	// Passes every argument through unchanged; url and versionCode are not checked here.
    	UpdateManager.downloadUpdateByParams(context, appKey, channel, versionCode, url);
    }
    /**
     * 直接安装 更新app
     * @param context
     * @param md5 文件md5 
     */
    public static void startInstall(Context context, String md5){
    	UpdateManager.installByMd5(context, md5);
    }
	
	/**
	 * 恢复默认升级配置
	 */
    public static void setDefault(){
    	// Resets in this order: empty channel and app key, auto-download on, dialog flag on, and
    	// both listeners cleared to null.
    	setChannel("");
    	setAppkey("");
    	setUpdateForce(true);
    	setUpdateOnlyWifi(true);
    	setUpdateListener(null);
    	setDownloadListener(null);
    }
	/**
	 * 设置渠道编号
	 * @param channel
	 */
	public static void setChannel(String channel) {
		UpdateConfig.setChannel(channel);
	}
	/**
	 * 设置appkey
	 * @param app_id
	 */
	public static void setAppkey(String app_id) {
		UpdateConfig.setAppKey(app_id);
	}
	
	/**
	 * 设置是否强制升级方式(默认立即升级)
	 * @param autoDownload true为自动下载,false为提醒的方式
	 */
	public static void setUpdateForce(boolean autoDownload) {
		// The public name says force, but the value is stored as UpdateConfig's auto-download
		// flag.
		UpdateConfig.setAutoDownload(autoDownload);
	}

	/**
	 * 打开3g网络弹框提示(默认打开)
	 * @param dialogEnabled true为wifi下不弹框,false为不管什么都提醒
	 */
	public static void setUpdateOnlyWifi(boolean dialogEnabled) {
		// Stored as UpdateConfig's dialog-enabled flag; the public name and the stored name
		// differ.
		UpdateConfig.setDialogEnabled(dialogEnabled);
	}

	/**
	 * 更新信息回调接口
	 * @param listener
	 */
	public static void setUpdateListener(IEbaoUpdateListener listener){
	     UpdateManager.setUpdateListener(listener);
	}
	
	/**
	 * 下载过程listener
	 * @param listener
	 */
	public static void setDownloadListener(IDownloadListener listener){
		UpdateManager.setDownloadListener(listener);
	}
}
