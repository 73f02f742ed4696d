/*
 * Static builders, each creating a fresh RequestParams2 that holds only the form keys named in it.
 * Every builder stores its arguments as given, without checking them.
 */
package cn.talrolor.core.push.api;

import com.jl.model.RequestParams2;

public class PushParams {

    public static RequestParams2 clientIdParams(String clientId) {
        RequestParams2 params = new RequestParams2();
        params.addParam("cid", clientId);
        return params;
    }

    public static RequestParams2 receiptParams(String receipt) {
        RequestParams2 params = new RequestParams2();
        params.addParam("receipt", receipt);
        return params;
    }

    /**
     * This uses the key userid, not the tm_user_id used by the two-argument builders.
     */
    public static RequestParams2 userIdParams(String userId) {
        RequestParams2 params = new RequestParams2();
        params.addParam("userid", userId);
        return params;
    }

    public static RequestParams2 msgDataParams(String msgData) {
        RequestParams2 params = new RequestParams2();
        params.addParam("msgdata", msgData);
        return params;
    }

    /**
     * This builds exactly the same single msgdata entry as msgDataParams above.
     */
    public static RequestParams2 msgDataOnlyParams(String msgData) {
        RequestParams2 params = new RequestParams2();
        params.addParam("msgdata", msgData);
        return params;
    }

    /**
     * Adds cid, validflag and tm_user_id, in that order. validFlag stays a String, so the caller
     * chooses its text form.
     */
    public static RequestParams2 pushSwitchParams(String clientId, String validFlag, String userId) {
        RequestParams2 params = new RequestParams2();
        params.addParam("cid", clientId);
        params.addParam("validflag", validFlag);
        params.addParam("tm_user_id", userId);
        return params;
    }

    /**
     * Adds the same cid and tm_user_id keys as pushSwitchParams, without validflag.
     */
    public static RequestParams2 clientUserParams(String clientId, String userId) {
        RequestParams2 params = new RequestParams2();
        params.addParam("cid", clientId);
        params.addParam("tm_user_id", userId);
        return params;
    }
}
