// Stand-in for the chat SDK wrapper around the Xiaoneng (NTalker) SDK: logs the user in to the
// chat stand-in (Ntalker.login).
package chat.login;

import android.content.Context;

import cn.xiaoneng.uiapi.Ntalker;

public class ChatLogin {

    private ChatLogin() {
    }

    public static ChatLogin getInstance(Context context, String siteId) {
        return new ChatLogin();
    }

    public int login(String userId, String userName, int userLevel) {
        return Ntalker.getInstance().login(userId, userName, userLevel);
    }
}
