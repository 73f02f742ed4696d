/*
 * Sends each push-message operation as a POST to its own fixed endpoint. Each call passes this
 * object as the response handler, along with the matching PushMethodNames constant and a response
 * class. Only the url, the name constant and the class differ between the methods.
 */
package cn.talrolor.core.push.api;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.message.MsgReceiptResult;
import com.valrevan.app.vo.message.MsgSwitch;
import com.valrevan.app.vo.message.TmMsgInfoList;
import com.jl.model.RequestParams2;
import com.jl.model.RequestSender;

public class PushMessageApi extends PushApi {

    /**
     * Registers a client id and expects a plain BaseEntity. updateMsgReadFlag, deleteMsg and
     * setPushSwitchIsValid also expect a BaseEntity.
     */
    @Override
    public void addClientId(RequestParams2 params) {
        String url = "https://app-server.example/service/gtmessage/prelogin.htm";
        RequestSender.post(url, PushMethodNames.ADD_CLIENT_ID, params, this, BaseEntity.class);
    }

    /**
     * Unlike the BaseEntity calls, this names MsgReceiptResult as its response class.
     */
    @Override
    public void pushMsgReceipt(RequestParams2 params) {
        String url = "https://app-server.example/service/gtmessage/savereceiptmessage.htm";
        RequestSender.post(url, PushMethodNames.PUSH_MSG_RECEIPT, params, this, MsgReceiptResult.class);
    }

    /**
     * Fetches messages with TmMsgInfoList as the response class, the only call here that expects a
     * list type.
     */
    @Override
    public void pullMsgFromServer(RequestParams2 params) {
        String url = "https://app-server.example/service/gtmessage/getmessages.htm";
        RequestSender.post(url, PushMethodNames.PULL_MSG_FROM_SERVER, params, this, TmMsgInfoList.class);
    }

    @Override
    public void updateMsgReadFlag(RequestParams2 params) {
        String url = "https://app-server.example/service/gtmessage/updatereadflag.htm";
        RequestSender.post(url, PushMethodNames.UPDATE_MSG_READ_FLAG, params, this, BaseEntity.class);
    }

    @Override
    public void deleteMsg(RequestParams2 params) {
        String url = "https://app-server.example/service/gtmessage/delmsg.htm";
        RequestSender.post(url, PushMethodNames.DELETE_MSG, params, this, BaseEntity.class);
    }

    @Override
    public void setPushSwitchIsValid(RequestParams2 params) {
        String url = "https://app-server.example/service/gtmessage/msgswitch.htm";
        RequestSender.post(url, PushMethodNames.SET_PUSH_SWITCH_IS_VALID, params, this, BaseEntity.class);
    }

    /**
     * Reads the switch state back with MsgSwitch as the response class. The matching setter
     * expects only a BaseEntity.
     */
    @Override
    public void getPushSwitchValue(RequestParams2 params) {
        String url = "https://app-server.example/service/gtmessage/getswitch.htm";
        RequestSender.post(url, PushMethodNames.GET_PUSH_SWITCH_VALUE, params, this, MsgSwitch.class);
    }
}
