// Stand-in for the chat SDK wrapper around the Xiaoneng (NTalker) SDK, outside code the app only
// calls: initialising marks the SDK as initialised (GlobalParam) and returns 0.
package chat.sdk;

import android.content.Context;

import cn.xiaoneng.chatcore.GlobalParam;

public class ChatSdk {

    private final String siteId;

    private ChatSdk(Context context, String siteId) {
        this.siteId = siteId;
    }

    public static ChatSdk create(Context context, String siteId) {
        return new ChatSdk(context, siteId);
    }

    public int initSdk() {
        GlobalParam.getInstance()._initSDK = true;
        return 0;
    }
}
