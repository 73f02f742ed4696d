// Stand-in for the Ping An electronic social-security card library's result listener
// (hc.mhis.paic.com.essclibrary.listener.ESSCCallBack).
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    void onESSCResult(String result);
}
