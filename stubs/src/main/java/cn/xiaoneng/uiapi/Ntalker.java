// Stand-in for the Xiaoneng (NTalker) customer-service chat SDK, a vendor SDK with its own chat
// server: there is no chat service here, so startChat opens no window and reports an error code
// to the listener.
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {

    /** Returned when no chat service can be reached. */
    public static final int ERROR_NO_SERVICE = 1;

    private static final Ntalker instance = new Ntalker();

    private XNSDKListener listener;
    private String userId;

    public static Ntalker getInstance() {
        return instance;
    }

    public int login(String userId, String userName, int userLevel) {
        this.userId = userId;
        return 0;
    }

    public int logout() {
        userId = null;
        return 0;
    }

    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }

    public int startChat(Context context, String settingId, String groupName, String kfuid,
                         String kfname, ChatParamsBody params) {
        if (listener != null) {
            listener.onError(ERROR_NO_SERVICE);
        }
        return ERROR_NO_SERVICE;
    }

    public void finishChatWindow() {
    }
}
