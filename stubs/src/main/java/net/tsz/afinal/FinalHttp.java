/* Stand-in for afinal's FinalHttp (net.tsz.afinal, an old jar not on Maven Central): an asynchronous form POST whose body text reaches the callback on the main thread. */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * onStart runs on the caller's thread and onLoading is never called, unlike afinal, which
     * reports the start, and progress when enabled, on the main thread.
     */
    public void post(final String url, final AjaxParams params, final AjaxCallBack<String> callBack) {
        callBack.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write((params == null ? "" : params.toFormString()).getBytes("UTF-8"));
                    out.close();
                    final int code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            body.write(buf, 0, n);
                        }
                        in.close();
                    }
                    final String text = body.toString("UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code < 400) {
                                callBack.onSuccess(text);
                            } else {
                                callBack.onFailure(null, code, text);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, 0, e.getMessage());
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
