/*
 * String keys passed with each request in PushMessageApi. Each value matches the name of the
 * PushApi method that sends it, and all seven values are distinct.
 */
package cn.talrolor.core.push.api;

public class PushMethodNames {

    public static final String ADD_CLIENT_ID = "addClientId";
    public static final String PUSH_MSG_RECEIPT = "pushMsgReceipt";
    public static final String PULL_MSG_FROM_SERVER = "pullMsgFromServer";
    public static final String UPDATE_MSG_READ_FLAG = "updateMsgReadFlag";
    public static final String DELETE_MSG = "deleteMsg";
    public static final String SET_PUSH_SWITCH_IS_VALID = "setPushSwitchIsValid";
    public static final String GET_PUSH_SWITCH_VALUE = "getPushSwitchValue";

}
