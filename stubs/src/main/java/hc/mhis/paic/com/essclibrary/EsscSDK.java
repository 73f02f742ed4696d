// Stand-in for the Ping An electronic social-security card library (hc.mhis.paic.com.essclibrary.EsscSDK,
// an AAR that is not published). Its pages (sign, face/password/SMS check) need the card service and the
// camera: here no page opens and no result is reported, as when the user leaves without finishing.
package hc.mhis.paic.com.essclibrary;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class EsscSDK {
    private static EsscSDK instance;
    private String host;

    public static synchronized EsscSDK getInstance() {
        if (instance == null) {
            instance = new EsscSDK();
        }
        return instance;
    }

    public static void init(Application application, String host) {
        getInstance().host = host;
    }

    public void startSdk(Context context, String url, ESSCCallBack callBack) {
        Log.i("EsscSDK", "card page not available: " + url);
    }

    public void closeSDK() {
    }

    public void setTitleColor(String color, boolean bold) {
    }

    public void setTextColor(String color) {
    }

    public void setBackIconColor(String color) {
    }
}
