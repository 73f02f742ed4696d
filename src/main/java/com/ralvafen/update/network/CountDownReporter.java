/*
 * Reports a version and channel to the count-down endpoint on its own thread and only logs the
 * server's answer.
 */
package com.ralvafen.update.network;

import android.content.Context;

import com.ralvafen.update.download.UpdateConfig;
import com.ralvafen.update.utils.UpdateLog;

import java.util.HashMap;
import java.util.Map;

class CountDownReporter extends Thread {

    private final int versionCode;
    private final String channel;
    private final Context context;

    CountDownReporter(String channel, int versionCode, Context context) {
        this.channel = channel;
        this.versionCode = versionCode;
        this.context = context;
    }

    @Override
    public void run() {

        String mChannel = channel;
        // Null becomes empty because URLEncoder cannot encode a null value in encodeParams.
        if (mChannel == null) {
            mChannel = "";
        }

        final Map<String, String> params = new HashMap<String, String>();

        params.put("appkey", UpdateConfig.getAppKey());
        params.put("channel", mChannel);
        // Sent as a decimal string, e.g. versionCode 12 becomes "12".
        params.put("version", versionCode+"");

        String jsonResponse = UpdateChecker.postForm( context,"http://update-server.example/autoupd-server/autoupd/countDown.htm", params);
        UpdateLog.log(jsonResponse);
        // Nothing is returned, so request failures are visible only in the logs.
        UpdateLog.logToFile(context,jsonResponse);
    }
}
