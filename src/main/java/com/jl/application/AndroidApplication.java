/*
 * Sets up app-wide services when the process starts: it keeps a static reference to itself,
 * configures the shared image loader, and installs a crash handler on the starting thread. The
 * crash handler appends a timestamp and stack trace to a log file in a cache subdirectory, then
 * passes the exception on to the default handler. exit runs onLogout and then kills the process.
 * The cookie helpers read and write one preference file through the static instance.
 */
package com.jl.application;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.jl.core.activity.ActivityCollector;
import com.jl.util.Encryptor;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Android Applicaiton
 */
public class AndroidApplication extends MultiDexApplication {
    public static final String TAG = "AndroidAppliction";
    /**
     * Assigned in onCreate and null before it, so getInstance, setCookie and getCookie only work
     * after onCreate has run.
     */
    private static AndroidApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initImageLoader(getApplicationContext());
        crash();
    }

    // 设置未捕获异常处理：写入日志文件后交给默认处理器
    private void crash() {
        // 获得当前线程
        Thread thread = Thread.currentThread();
        // Installed only on the thread running onCreate (the main thread); exceptions on other
        // threads go straight to the default handler.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            public void uncaughtException(Thread thread, Throwable tx) {
                FileOutputStream os = null;
                try {
                    File file = new File(getCacheDirPath("track"), "ebao_log.txt");
                    // Opened in append mode, so each crash adds an entry after earlier ones
                    // instead of overwriting the file.
                    os = new FileOutputStream(file, true);
                    Date date = new Date();
                    os.write((date.toLocaleString() + "\n").getBytes());
                    os.write(Log.getStackTraceString(tx).getBytes());
                    os.write("\n\n".getBytes());
                    os.flush();
                    // The default handler is called only after the entry has been flushed, so its
                    // usual crash handling runs once the log is written.
                    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                    handler.uncaughtException(thread, tx);
                } catch (IOException e) {
                    // 写日志失败时仍交给默认处理器，流在 finally 中关闭
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, tx);
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                        }
                    }
                }

            }
        });

    }

    public static AndroidApplication getInstance() {
        return instance;
    }

    /**
     * 获取缓存下子目录的路径
     *
     * @param dirName 子目录名称
     * @return 带子目录的路径名称
     */
    public String getCacheDirPath(String dirName) {
        return Encryptor.getCacheDirPath(this, dirName);
    }

    /**
     * 退出应用程序，清除数据，并杀掉进程
     */
    public void exit() {
        // Logout must come first, because nothing runs after killProcess.
        onLogout();
        killProcess();
    }

    /**
     * 用户注销
     */
    public void onLogout() {
        clearData();
        ActivityCollector.getInstance().finishAll(null);
    }

    /**
     * 清除数据
     */
    public void clearData() {
    }

    /**
     * 杀掉当前进程
     */
    private void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void initImageLoader(Context context) {
        // Thread priority is NORM_PRIORITY 5 minus 2, which is 3, with three loader threads. LIFO
        // means the most recently requested images load first. Disk files are named by MD5 hash in
        // the "kfimg" cache subdirectory with no size limit, and decoded images kept in memory are
        // capped at 1080x1080.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .discCache(new UnlimitedDiskCache(new File(
                        getCacheDirPath("kfimg"))))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .threadPoolSize(3)
                .memoryCache(new LRULimitedMemoryCache(1 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).memoryCacheExtraOptions(1080, 1080)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    public static void setCookie(String cookie) {
        // commit writes synchronously on the calling thread.
        getInstance().getSharedPreferences("ebao", Context.MODE_PRIVATE).edit().putString("cookie", cookie).commit();
    }

    public static String getCookie() {
        // Returns an empty string when no cookie has been saved.
        return getInstance().getSharedPreferences("ebao", Context.MODE_PRIVATE).getString("cookie", "");
    }
}
