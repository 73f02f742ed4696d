/*
 * Sets up the recognition engine's license on a background thread while a non-cancelable progress
 * dialog is shown, then reports success or failure to a Handler supplied by the caller. The engine
 * first gets its license server settings. Only if that succeeds are the asset files copied into
 * the app's files directory and the engine initialised from that path.
 */
package com.valrevan.ebao.ui.expcheck;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.valrevan.ebao.view.CustomProgressDialog;
import com.weltarix.processor.RecoAliveProcessor;
import com.weltarix.utils.FileTool;

public class LicenseInitTask extends AsyncTask<String, Integer, Boolean> {
    private CustomProgressDialog progressDialog;
    private Handler handler;
    private Context context;

    public LicenseInitTask(Context context) {
        this.context = context;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("请稍候...");
        }
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return initEngine(params);
    }

    protected Boolean initEngine(String... params) {
        boolean bInit = RecoAliveProcessor.getInstance().LicenseServerConfig("license.example", 30052);
        // When the license server setup fails, asset copying and engine init are skipped, so the
        // result is false.
        if (bInit) {
            String path = context.getApplicationContext().getFilesDir().getAbsolutePath();
            FileTool.copyAssetFiles(context.getApplicationContext(), path);
            bInit = RecoAliveProcessor.getInstance().init(context.getApplicationContext(), path);
        }
        progressDialog.dismiss();
        return bInit;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        deliverResult(result);
    }

    protected void deliverResult(Boolean result) {
        // setHandler must have been called before the task finishes. The Boolean result travels in
        // msg.obj, and the receiver identifies it by the what value 61458.
        Message msg = handler.obtainMessage();
        msg.obj = result;
        msg.what = 61458;
        handler.sendMessage(msg);
        super.onPostExecute(result);
    }
}
