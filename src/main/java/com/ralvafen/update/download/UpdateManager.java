/*
 * Runs the app-update flow through static state. checkUpdate starts UpdateChecker on a background
 * thread, and the outcome is posted as a result code to an UpdateHandler on the main looper, which
 * installs, shows the dialog or notifies the listener. All downloads go through one shared
 * DownloadController, so a check made while it is downloading only posts a toast. Listeners are
 * read when they are used, so set them before the calls that need them.
 */
package com.ralvafen.update.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralvafen.update.EbaoUpdateDialogActivity;
import com.ralvafen.update.common.EbaoUpdateInfo;
import com.ralvafen.update.common.IDownloadListener;
import com.ralvafen.update.common.IEbaoUpdateListener;
import com.ralvafen.update.network.UpdateChecker;
import com.ralvafen.update.utils.UpdateFileUtils;

import java.io.File;

public class UpdateManager {

    static IEbaoUpdateListener updateListener;
    /**
     * Holds a value only during a check: UpdateCheckTask copies it, and UpdateHandler clears it
     * after a result.
     */
    static Context context;
    private static Handler handler;
    private static DownloadController controller = new DownloadController();
    private static IDownloadListener downloadListener;

    public static void checkUpdate(Context context) {
        startCheck(context);
    }

    private static void startCheck(Context context) {
        if (context == null) {
            return;
        }
        // Replaces any earlier handler, so results from a check still running are delivered
        // through the newest one.
        handler = new UpdateHandler(context);
        // 正在下载时只提示，不再发起检查请求
        if (controller.isDownloading()) {
            handler.post(new ToastRunnable(context));
            return;
        }
        // Set before the task is built, because the task's field initializer runs here on the
        // calling thread and captures it.
        UpdateManager.context = context;
        new Thread(new UpdateCheckTask()).start();
    }

    /**
     * Codes as sent here: 0 means an update is available, 3 means server code "408", 1 means any
     * other reply, and 7 means no reply. Only 0 can take the forced or auto-download path.
     */
    private static void sendResult(int result, EbaoUpdateInfo ui) {
        final Message m = new Message();
        m.what = result;
        m.obj = ui;
        handler.sendMessage(m);// 执行在ui主线程中执行
    }

    /**
     * A null file from getVerifiedApk leads to the dialog, and any other file goes straight to
     * install.
     */
    static void handleDownloadedUpdate(Context context,
                                       EbaoUpdateInfo responseInfo) {
        final File f = UpdateFileUtils.getVerifiedApk(context,
                responseInfo.new_md5);
        installOrShowDialog(context, responseInfo, f);
    }

    private static void installOrShowDialog(Context context,
                                            EbaoUpdateInfo responseInfo, File f) {
        if (f == null) {
            // 还未下载，调用Dialog下载
            showUpdateDialog(context, responseInfo);
        } else {
            // 已经下载，提示安装
            installApk(context, f);
        }
    }

    public static void installByMd5(Context context, String md5) {
        File f = UpdateFileUtils.getVerifiedApk(context, md5);
        if (f != null) {
            installApk(context, f);
        }
    }

    public static void installApk(Context context, File f) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may be the application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(f),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * show dialog
     */
    public static void showUpdateDialog(Context context,
                                        EbaoUpdateInfo updateInfo) {
        final Intent intent = new Intent(context,
                EbaoUpdateDialogActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("response", updateInfo);
        bundle.putBoolean("force", updateInfo.force);
        intent.putExtras(bundle);
        // CLEAR_TOP closes activities above an existing dialog instance in its task instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void downloadUpdate(Context context, EbaoUpdateInfo response) {
        // init is handed the listener set at this moment, so setDownloadListener must come first.
        controller.init(context, response.url, response.new_md5,
                response.versionCode, response.channel, downloadListener);
        controller.start();
    }

    public static void downloadUpdateByParams(Context context, String url,
                                              String md5, int versionCode, String channel) {
        controller.init(context, url, md5, versionCode, channel,
                downloadListener);
        controller.start();
    }

    public static void setUpdateListener(IEbaoUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(IDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Every outcome, including a null reply, ends in exactly one sendResult.
     */
    static class UpdateCheckTask implements Runnable {
        /** Taken when the check starts, as the first result of two checks clears the shared context. */
        private final Context context = UpdateManager.context;

        @Override
        public void run() {
            EbaoUpdateInfo info = UpdateChecker.checkUpdate(context);
            // Example: code "0" with isUpdate false sends 1, not 0, and a null info sends 7 with a
            // null obj.
            if (info != null && "0".equals(info.code) && info.isUpdate) {
                sendResult(0, info);
            } else if (info != null) {
                if ("408".equals(info.code)) {
                    sendResult(3, info);
                } else {
                    sendResult(1, info);
                }
            } else {
                sendResult(7, null);
            }
        }

    }
}
