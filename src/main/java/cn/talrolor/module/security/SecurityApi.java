/*
 * Declares every account and identity operation as an abstract request method on a type that is
 * also a VolleyResponseHandler, so each implementation both sends a request and receives its
 * reply. Callers pass a RequestParams2, usually built by SecurityParams, and get nothing back.
 * Results arrive later through the handler side. The only implementation shown is
 * RemoteSecurityApi, obtained through SecurityApiFactory and wrapped by SecurityFacade.
 */
package cn.talrolor.module.security;

import cn.talrolor.core.request.handler.VolleyResponseHandler;
import com.jl.model.RequestParams2;

public abstract class SecurityApi extends VolleyResponseHandler {

    public abstract void sendSms(RequestParams2 requestParams);

    public abstract void bindBankCard(RequestParams2 requestParams);

    public abstract void validateSms(RequestParams2 requestParams);

    public abstract void register(RequestParams2 requestParams);

    public abstract void bindIdCard(RequestParams2 requestParams);

    public abstract void unbindIdCard(RequestParams2 requestParams);

    public abstract void modifyPassword(RequestParams2 requestParams);

    public abstract void modifyUserName(RequestParams2 requestParams);

    public abstract void resetPassword(RequestParams2 requestParams);

    public abstract void authSetPassword(RequestParams2 requestParams);

    public abstract void login(RequestParams2 requestParams);

    public abstract void authByGovAffairs(RequestParams2 requestParams);

    public abstract void changePhoneBySms(RequestParams2 requestParams);

    public abstract void changePhoneByPassword(RequestParams2 requestParams);

    /**
     * These three take no parameters. The remote implementation sends logout and getSiRealInfo
     * with a null parameter set, and autoLogin builds its own parameters from a stored login
     * record.
     */
    public abstract void logout();

    public abstract void getSiRealInfo();

    public abstract void autoLogin();

    public abstract void advise(RequestParams2 requestParams);

    public abstract void scanTwoCode(RequestParams2 requestParams);

    public abstract void getVerifyCodeImg(RequestParams2 requestParams);

    public abstract void checkVerifyCodeImg(RequestParams2 requestParams);

    public abstract void switchStaffType(RequestParams2 requestParams);

    /**
     * Kept deprecated, but it is still implemented remotely and still forwarded by the facade.
     */
    @Deprecated
    public abstract void unbindUserByIdNo(RequestParams2 requestParams);

    public abstract void getRealInfoBySerialId(RequestParams2 requestParams);

    public abstract void compareRealInfoWithBindInfo(RequestParams2 requestParams);

    public abstract void judgeFunctionIsCanUse(RequestParams2 requestParams);

    public abstract void realAuthByLiveFace(RequestParams2 requestParams);

    public abstract void getRealAuthByLiveFaceConfig(RequestParams2 requestParams);

    public abstract void getTaipingyang(RequestParams2 requestParams);

    public abstract void realAuthBank(RequestParams2 requestParams);

    public abstract void realAuthSwitch(RequestParams2 requestParams);
}
