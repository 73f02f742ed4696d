/*
 * Declares the push-message operations as package-private methods that each take a RequestParams2
 * and return nothing. Subclasses are themselves the VolleyResponseHandler, so they receive the
 * results.
 */
package cn.talrolor.core.push.api;

import cn.talrolor.core.request.handler.VolleyResponseHandler;
import com.jl.model.RequestParams2;

abstract class PushApi extends VolleyResponseHandler {

    abstract void addClientId(RequestParams2 params);
    abstract void pushMsgReceipt(RequestParams2 params);
    abstract void pullMsgFromServer(RequestParams2 params);
    abstract void updateMsgReadFlag(RequestParams2 params);
    abstract void deleteMsg(RequestParams2 params);
    abstract void setPushSwitchIsValid(RequestParams2 params);
    abstract void getPushSwitchValue(RequestParams2 params);
}
