/*
 * Lazily builds one facade that forwards push calls to the shared PushMessageApiInstance.
 * getInstance fills api and delegate, so a caller must obtain the facade through it before using
 * any forwarding method. Each forwarding method passes its params through unchanged and returns
 * nothing, so results arrive through the callback manager.
 */
package cn.talrolor.core.push.api;

import cn.talrolor.core.request.base.RequestDelegate;
import cn.talrolor.core.callback.ListCallbackManager;
import com.jl.model.RequestParams2;

public class PushManager2 extends RequestDelegate {

    private static PushManager2 instance;
    private PushApi api;

    private PushManager2() {}

    public static PushManager2 getInstance() {

        if (instance == null) {
            instance = new PushManager2();
        }
        // This is checked apart from instance, so an instance created earlier still gets its api
        // on the next getInstance call.
        if (instance.api == null) {
            instance.api = PushMessageApiInstance.getInstance();
        }

        // Only the first time delegate is empty is the api attached to the shared callback
        // manager, so its results reach every registered listener.
        if (instance.delegate == null) {
            // delegate is inherited from RequestDelegate. The same ListCallbackManager singleton
            // also becomes the api's requestHub in PushMessageApiInstance.
            instance.delegate = ListCallbackManager.getInstance();
            // 首次初始化时，向服务器注册cid
            instance.api.attach(instance.delegate);
        }
        return instance;
    }

    public void addClientId(RequestParams2 params) {
        api.addClientId(params);
    }

    public void pullMsgFromServer(RequestParams2 params) {
        api.pullMsgFromServer(params);
    }

    public void updateMsgReadFlag(RequestParams2 params) {
        api.updateMsgReadFlag(params);
    }

    public void deleteMsg(RequestParams2 params) {
        api.deleteMsg(params);
    }

    public void setPushSwitchIsValid(RequestParams2 params) {
        api.setPushSwitchIsValid(params);
    }

    public void getPushSwitchValue(RequestParams2 params) {
        api.getPushSwitchValue(params);
    }
}
