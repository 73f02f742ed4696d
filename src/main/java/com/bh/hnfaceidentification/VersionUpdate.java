/*
 * Checks a server for a newer build of this app, downloads it and hands it to the package
 * installer. isHaveUpdate posts the current versionName to getVersion.action on a background
 * thread. An empty "apkLink" reply sends NO_UPDATE. A non-empty one replaces update_apk_addr and
 * sends UPDATA_CLIENT, and the handler answers by calling downLoadApk. downLoadApk streams the
 * file into the app's external files directory under apkName with a progress dialog. It installs
 * the file only if its package name and signatures match the installed app. isUpdate and
 * isDownLoad expose progress to callers. check_num is static, so every instance shares it.
 */
package com.bh.hnfaceidentification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bh.hnfaceidentification.util.JsonUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class VersionUpdate {
    private Activity mActivity;
    private String apkName;
    /**
     * Overwritten by startM with the server's apkLink before any download starts. The value passed
     * to the constructor is used only if downLoadApk is called directly.
     */
    private String update_apk_addr;

    private String version_addr;
    private ProgressDialog pd;

    /**
     * Message codes sent to the handler. NO_UPDATE has no case there, so "no update" produces no
     * visible message.
     */
    private final static int UPDATA_CLIENT = 0x1111;
    private final static int GET_UNDATAINFO_ERROR = 0x2222;
    private final static int DOWN_ERROR = 0x3333;
    private final static int NO_UPDATE = 0x4444;
    /**
     * Static, so it is shared by every VersionUpdate and lasts as long as the process. Each choice
     * in showUpdataDialog increments it, and resetCheckUpdate clears it.
     */
    private static int check_num = 0; //检查更新次数

    /**
     * isUpdate is true from the moment a check starts until a failure or a "no update" reply.
     * isDownLoad becomes true when a download begins and gates the copy loop.
     */
    private boolean isUpdate = false;
    private boolean isDownLoad = false;

    @SuppressLint("HandlerLeak")
    public VersionUpdate(Activity activity, String version, String version_addr,String update_apk_addr,ProgressDialog pd) {
        this.mActivity = activity;
        this.apkName = version;
        this.version_addr = version_addr;
        this.pd = pd;
        this.update_apk_addr = update_apk_addr;
    }

    /**
     * Field initialisers run before the constructor body. This Handler is bound to the looper of
     * the thread that constructs VersionUpdate, so that thread needs one, normally the UI thread.
     * downLoadApk is then called on that thread when UPDATA_CLIENT arrives.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_CLIENT:
                    downLoadApk();    //开始下载安装包
                    break;
                case GET_UNDATAINFO_ERROR:
                    Toast.makeText(mActivity.getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_LONG).show();
                    break;
                case DOWN_ERROR:
                    Toast.makeText(mActivity.getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    public void deleteApkBeforeDownload(){
        Uri packageURI = Uri.parse("package:com.bh.hnfaceidentification");
    }

    /**
     * Returns at once, before the network call ends. The result arrives later as a handler
     * message, while isUpdate already reads true.
     */
    public void isHaveUpdate(){
        isUpdate = true;
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("version", getVersionName());
            map.put("type","5");
            final String inforStr = JsonUtil.toJson(map);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startM("getVersion.action",inforStr);
                }
            }).start();
        } catch (Exception e) {
            isUpdate = false;
            handler.sendEmptyMessage(GET_UNDATAINFO_ERROR);
            e.printStackTrace();
        }
    }

    private void startM(String s1, String str) {
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("params", str));
            HttpClient httpClient = new DefaultHttpClient();
            // version_addr is joined directly to the action name with no separator, so it must end
            // with the path separator itself.
            HttpPost httpPost = new HttpPost(version_addr
                    + s1);
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
            httpClient.getParams().setParameter(
                    CoreConnectionPNames.SO_TIMEOUT, 15000);
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            HttpResponse response;
            response = httpClient.execute(httpPost);
            String postReturn = "";
            postReturn = EntityUtils.toString(response.getEntity());
            JSONObject jsonObject = new JSONObject(postReturn);
            // getString throws if "apkLink" is absent. That lands in the catch and reports
            // GET_UNDATAINFO_ERROR, not "no update".
            String info = jsonObject.getString("apkLink");
            // An empty link is the server's way of saying no newer version exists. Any non-empty
            // value is taken as the download address.
            if("".equals(info)){
                isUpdate = false;
                handler.sendEmptyMessage(NO_UPDATE);
            }else{
                update_apk_addr = info;
                handler.sendEmptyMessage(UPDATA_CLIENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(GET_UNDATAINFO_ERROR);
            Log.d("!!!!!","no get version");
            isUpdate = false;
        }

    }

    /**
     * Returns true only for an HTTP 200 response. Other status codes, malformed URLs and I/O
     * errors all return false. The call blocks on the network, so it must run off the UI thread.
     */
    public static boolean checkURL(String url){
        HttpURLConnection connection;
        try{
            URL urlStr  = new URL(url);
            connection=(HttpURLConnection)urlStr.openConnection();
            if(connection.getResponseCode() == 200){
                return true;
            }
        }catch(MalformedURLException e) {
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }
        return false;
    }


    private String getVersionName() throws Exception {
        PackageManager packageManager = mActivity.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
        return packInfo.versionName;
    }

    private int getVersionCode() throws Exception {
        PackageManager packageManager = mActivity.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
        return packInfo.versionCode;
    }

    /**
     * The positive button declines the update, while the negative one starts the download. Both
     * increment check_num, so getCheckUpdated returns false after either choice.
     */
    protected void showUpdataDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(this.mActivity);
        builer.setTitle("版本升级");
        builer.setMessage("已发布新的版本，是否要下载升级包？");
        builer.setPositiveButton("下次再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                isUpdate = false;
                check_num++;
            }
        });
        builer.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                downLoadApk();
                check_num++;
            }
        });
        AlertDialog dialog = builer.create();
        dialog.show();
    }

    protected void downLoadApk() {
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.show();
        isDownLoad = true;
        new Thread() {
            private int fileLength;
            private int total;

            @SuppressLint("NewApi")
            @Override
            public void run() {
                // The download is attempted only when external storage is mounted. Otherwise it
                // reports DOWN_ERROR and clears both flags.
                boolean canDownLoad = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                try {
                    if (canDownLoad) {
                        URL url = new URL(update_apk_addr);
                        Log.d("!!!!!!",update_apk_addr);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(5 * 1000);
                        // getContentLength returns -1 when the server sends no length. That value
                        // becomes the progress maximum and the total in the size text.
                        fileLength = conn.getContentLength();
                        pd.setMax(fileLength);
                        InputStream is = conn.getInputStream();
                        File file = new File(mActivity.getExternalFilesDir(null), apkName);
                        Log.d("!!!!!",file.getPath());
                        // Any earlier file with the same name is removed first, so leftover bytes
                        // from an old download never get installed.
                        if (file.exists())
                            file.delete();
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        BufferedInputStream bis = new BufferedInputStream(is);
                        byte[] buffer = new byte[1024];
                        total = 0;
                        int len;//读取到的数据长度
                        // Stops at end of stream, or as soon as isDownLoad is false. Otherwise it
                        // copies 1024 bytes at a time.
                        while ((len = bis.read(buffer)) != -1&&isDownLoad) {
                            fos.write(buffer, 0, len);
                            total += len;
                            Log.d("!!!!!",String.valueOf(total));
                            pd.setProgress(total);
                            // Sizes are shown in mebibytes: with 1572864 of 3145728 bytes read,
                            // the text is "1.50M/3.00M".
                            float fileLengthM = (float)fileLength/1024f/1024f;
                            float totalM = (float)total/1024f/1024f;
                            pd.setProgressNumberFormat(String.format("%.2fM/%.2fM",totalM, fileLengthM));
                        }
                        fos.close();
                        bis.close();
                        is.close();
                        pd.dismiss();
                        // The downloaded file is installed only if it passes the signature check.
                        // A mismatch deletes it and reports DOWN_ERROR, the same as a failed
                        // download.
                        if (isSignedLikeInstalledApp(file)) {
                            installApk();
                        } else {
                            file.delete();
                            handler.sendEmptyMessage(DOWN_ERROR);
                            isUpdate = false;
                        }
                    } else {
                        pd.dismiss();
                        isDownLoad = false;
                        handler.sendEmptyMessage(DOWN_ERROR);
                        isUpdate = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                    isDownLoad = false;
                    handler.sendEmptyMessage(DOWN_ERROR);
                    isUpdate = false;
                }
            }
        }.start();
    }

    /**
     * Rejects the archive if it cannot be parsed, carries no signatures or declares another
     * package name. It then needs the installed app's signature array to equal the archive's.
     * Arrays.equals compares in order, so both must hold the same signatures in the same sequence.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        PackageManager packageManager = mActivity.getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || !mActivity.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    protected void installApk() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Rebuilds the same path that downLoadApk wrote to, so apkName must not change between the
        // download and this call.
        intent.setDataAndType(Uri.fromFile(new File(mActivity.getExternalFilesDir(null), apkName)),
                "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
        // The calling activity is finished once the installer intent has been started.
        mActivity.finish();
    }

    public boolean getUpdateState(){
        return isUpdate;
    }

    public boolean getDownloadState(){
        return isDownLoad;
    }

    /**
     * True only while check_num is 0, that is, when no dialog choice has been made since the last
     * reset in this process.
     */
    public boolean getCheckUpdated(){
        if(check_num == 0) {
            return true;
        }else{
            return false;
        }
    }

    public void resetCheckUpdate(){
        check_num = 0;
    }
}
