/*
 * Performs the update check and the count-down report as URL-encoded form POSTs. checkUpdate sends
 * the app key, channel and installed version code through postForm, logs the raw body and parses
 * it into an EbaoUpdateInfo. startCountDown hands the same kind of request to a CountDownReporter
 * thread. postForm returns the response body on HTTP 200, null on any other status or I/O error,
 * and a small JSON body with code 408 on a timeout.
 */
package com.ralvafen.update.network;

import android.content.Context;

import com.ralvafen.update.common.EbaoUpdateInfo;
import com.ralvafen.update.download.UpdateConfig;
import com.ralvafen.update.utils.UpdateFileUtils;
import com.ralvafen.update.utils.UpdateLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateChecker {

    /**
     * Blocks on the network, so it runs on UpdateManager's worker thread; it returns null when
     * parsing fails.
     */
    public static com.ralvafen.update.common.EbaoUpdateInfo checkUpdate(Context context) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("appkey", UpdateConfig.getAppKey());
        params.put("channel", UpdateConfig.getChannel());
        params.put("version", UpdateFileUtils.getVersionCode(context) + "");

        String jsonResponse = postForm(context, "http://update-server.example/autoupd-server/autoupd/checkver.htm", params);
        UpdateLog.log(jsonResponse);
        UpdateLog.logToFile(context,jsonResponse);
        return parseUpdateInfo(jsonResponse);
    }

    public static void startCountDown(Context context, int versionCode, String channel) {
        new CountDownReporter(channel, versionCode, context).start();
    }

    static String postForm(Context context,final String url, final Map<String, String> params) {
        String body = null;
        OutputStream out = null;
        try {
            final HttpURLConnection conn = openConnection2(url, "POST");
            conn.setDoOutput(true);
            out = conn.getOutputStream();
            if (params != null) {
                UpdateLog.log(params.toString());
                UpdateLog.logToFile(context,params.toString());
                // Nothing is written when params is null, yet the request is still sent with an
                // empty body.
                out.write(encodeParams(params, "UTF-8"));
            }
            out.flush();
            // getResponseCode sends the request and waits for the status; only 200 reads a body,
            // so a 404 or 500 leaves body null.
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                body = readStream(conn.getInputStream());
            }
        }
        catch (SocketTimeoutException ste) {
            if (ste != null) {
                UpdateLog.log( ste.toString() );
                UpdateLog.logToFile(context,ste.toString());
            }
            // Timeouts become a parseable body, so callers can tell them apart from other
            // failures, which return null.
            return "{code:408}";
        }
        catch (IOException ie) {
            if (ie != null) {
                UpdateLog.log(ie.toString());
                UpdateLog.logToFile(context,ie.toString());
            }
            ie.printStackTrace();
        }
        finally {
            try {
                if (out != null) {
                    out.close();
                }
            }
            catch (Exception de) {
                if (de != null) {
                    UpdateLog.log(de.toString());
                    UpdateLog.logToFile(context,de.toString());
                }
                de.printStackTrace();
            }
        }
        return body;
    }

    private static EbaoUpdateInfo parseUpdateInfo(String response) {
        EbaoUpdateInfo ui = null;
        try {
            // JSONObject accepts unquoted keys, so the timeout body {code:408} parses too; any
            // exception gives null.
            JSONObject json = new JSONObject(response);
            ui = new EbaoUpdateInfo(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ui;
    }

    private static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            bo.write(buffer, 0, len);
        }
        is.close();
        // Decodes with the platform default charset.
        String res = bo.toString();
        bo.close();

        return res;
    }

    private static HttpURLConnection openConnection2(final String url, final String method)
            throws IOException {
        final HttpURLConnection conn = (HttpURLConnection) new URL(url)
                .openConnection();
        conn.setRequestMethod(method);
        conn.setDoInput(true);
        // identity asks the server not to compress, so readStream gets the raw body.
        conn.setRequestProperty("Accept-Encoding","identity");
        conn.addRequestProperty("Connection","keep-alive");
        // Connecting may take up to 5 seconds and each read up to 10 before SocketTimeoutException
        // is thrown.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10*1000);
        return conn;
    }

    private static byte[] encodeParams(Map<String, String> params,
                                       String paramsEncoding) {
        // Produces key=value pairs joined by '&' with a trailing '&', in HashMap order; e.g.
        // {version=3, channel=a b} gives version=3&channel=a+b& in whichever order the map yields.
        // Keys and values must be non-null.
        final StringBuilder encodedParams = new StringBuilder();
        try {
            for (final Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(),
                        paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(),
                        paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (final UnsupportedEncodingException uee) {
            // UTF-8 is always supported, so this is only reached for other encodings.
            throw new RuntimeException("Encoding not supported: "
                    + paramsEncoding, uee);
        }
    }

}
