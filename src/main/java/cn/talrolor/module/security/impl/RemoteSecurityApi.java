/*
 * Implements every security operation as a single POST to a fixed endpoint through RequestSender.
 * Each call passes the action tag from SecurityActions, the caller's parameters, this object as
 * the response handler, and the class the reply should be read into. Nothing is returned: replies
 * come back to this object and reach the listener that SecurityFacade attached. Most calls use the
 * plain post, but sendSms, login, autoLogin and advise choose cookie-carrying or NetworkResponse
 * variants, and autoLogin can answer without making any request.
 */
package cn.talrolor.module.security.impl;

import cn.talrolor.core.request.handler.LoginFlagStore;
import cn.talrolor.module.security.SecurityApi;
import cn.talrolor.module.security.SecurityParams;
import cn.talrolor.module.security.constant.SecurityActions;
import cn.common.core.security.record.LoginRecord;
import cn.common.core.security.record.LoginRecordStore;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.FunctionIsCanUse;
import com.valrevan.app.vo.security.RealInfo;
import com.valrevan.app.vo.security.RealInfoBySerialId;
import com.valrevan.app.vo.security.RealInfo_;
import com.valrevan.app.vo.security.RealauthLiveFaceConfig;
import com.valrevan.app.vo.security.UserInfo;
import com.jl.model.RequestParams2;
import com.jl.model.RequestSender;

/**
 * Every request passes this as its handler, so one instance serves all calls and all replies, and
 * replies are told apart by their action tag.
 */
public class RemoteSecurityApi extends SecurityApi {

    @Override
    public void sendSms(RequestParams2 requestParams) {
        // types "3" and "5" go out with the default request options
        if (requestParams.getParam("type").equals("3") || requestParams.getParam("type").equals("5")) {
            // For example, type "3" takes this branch and type "1" falls through to the cookie
            // variant below. getParam("type") must be non-null, or the first equals call throws a
            // NullPointerException.
            RequestSender.post("http://mobile-api.example/app/security/smscoderequest.htm", SecurityActions.SEND_SMS, requestParams, this, BaseEntity.class);
        } else {
            // The two trailing flags, false and true, are the same pair used by the
            // cookie-carrying login and autoLogin calls, whereas advise passes false, false.
            RequestSender.postWithCookies("http://mobile-api.example/app/security/smscoderequest.htm", SecurityActions.SEND_SMS, requestParams, this, BaseEntity.class, false, true);
        }
    }

    @Override
    public void bindBankCard(RequestParams2 requestParams) {
        // The reply is read as RealInfo_, and this is the only call that uses that class.
        RequestSender.post("http://mobile-api.example/app/security/realnameauth.htm", SecurityActions.BIND_BANK_CARD, requestParams, this, RealInfo_.class);
    }

    @Override
    public void validateSms(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/checksmscode.htm", SecurityActions.VALIDATE_SMS, requestParams, this, BaseEntity.class);
    }

    @Override
    public void register(RequestParams2 requestParams) {
        // As with bindIdCard, switchStaffType, authSetPassword and authByGovAffairs, the reply is
        // read as UserInfo.
        RequestSender.post("http://mobile-api.example/app/security/register.htm", SecurityActions.REGISTER, requestParams, this, UserInfo.class);
    }

    @Override
    public void bindIdCard(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/binduser.htm", SecurityActions.BIND_ID_CARD, requestParams, this, UserInfo.class);
    }

    @Override
    public void unbindIdCard(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/unbinduser.htm", SecurityActions.UNBIND_ID_CARD, requestParams, this, BaseEntity.class);
    }

    @Override
    public void modifyPassword(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/modifypswd.htm", SecurityActions.MODIFY_PASSWORD, requestParams, this, BaseEntity.class);
    }

    @Override
    public void modifyUserName(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/modifyusername.htm", SecurityActions.MODIFY_USER_NAME, requestParams, this, BaseEntity.class);
    }

    @Override
    public void resetPassword(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/resetpswdforget.htm", SecurityActions.RESET_PASSWORD, requestParams, this, BaseEntity.class);
    }

    @Override
    public void authSetPassword(RequestParams2 requestParams) {
        // Posted under a different path prefix from the security endpoints, and the reply is read
        // as UserInfo.
        RequestSender.post("http://mobile-api.example/app/hnzw/autoRegister.htm", SecurityActions.AUTH_SET_PASSWORD, requestParams, this, UserInfo.class);
    }

    @Override
    public void login(RequestParams2 requestParams) {
        // Login goes through the NetworkResponse path: VolleyResponseHandler keeps the session
        // cookie of a "Login" whose body reports code 0, and later requests send it.
        if (LoginFlagStore.isLoggedIn()) {
            // Chosen when LoginFlagStore reports a logged-in state, and uses the same flag pair as
            // the other cookie variants.
            RequestSender.postResponseWithCookies("http://mobile-api.example/app/security/login.htm", SecurityActions.LOGIN, requestParams, this, UserInfo.class, false, true);
        } else {
            // Otherwise the plain NetworkResponse variant is used, with no flags.
            RequestSender.postResponse("http://mobile-api.example/app/security/login.htm", SecurityActions.LOGIN, requestParams, this, UserInfo.class);
        }
    }

    @Override
    public void changePhoneBySms(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/resetphoneno.htm", SecurityActions.CHANGE_PHONE_BY_SMS, requestParams, this, BaseEntity.class);
    }

    @Override
    public void changePhoneByPassword(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/checkpwd.htm", SecurityActions.CHANGE_PHONE_BY_PASSWORD, requestParams, this, BaseEntity.class);
    }

    @Override
    public void logout() {
        // No parameters: null is passed as the parameter set, as in getSiRealInfo.
        RequestSender.post("http://mobile-api.example/app/security/logout.htm", SecurityActions.LOGOUT, null, this, BaseEntity.class);
    }

    @Override
    public void getSiRealInfo() {
        RequestSender.post("http://mobile-api.example/app/security/getrealinfo.htm", SecurityActions.GET_SI_REAL_INFO, null, this, RealInfo.class);
    }

    /**
     * Replays a login from LoginRecordStore. The stored phone, password and client id go through
     * SecurityParams.buildLoginRequest with login type "1". The request goes to the same endpoint
     * as login, but it is tagged AUTO_LOGIN and sent with the cookie-carrying post rather than the
     * NetworkResponse path. With no stored record it makes no request and at once dispatches a
     * BaseEntity built with 1000, so in that case the listener is answered synchronously.
     */
    @Override
    public void autoLogin() {
        if (LoginRecordStore.hasRecord()) {
            LoginRecord record = LoginRecordStore.getRecord();
            RequestSender.postWithCookies("http://mobile-api.example/app/security/login.htm", SecurityActions.AUTO_LOGIN, SecurityParams.buildLoginRequest(record.getPhone(), record.getPassword(), record.getClientId(), "1"), this, UserInfo.class, false, true);
        } else {
            dispatchUserInfo(new BaseEntity(1000));
        }
    }

    @Override
    public void advise(RequestParams2 requestParams) {
        // This is the only call whose cookie variant uses false, false.
        RequestSender.postWithCookies("http://mobile-api.example/app/personal/advice.htm", SecurityActions.ADVISE, requestParams, this, BaseEntity.class, false, false);
    }

    @Override
    public void scanTwoCode(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/common/busniOperUser.htm", SecurityActions.SCAN_TWO_CODE, requestParams, this, BaseEntity.class);
    }

    @Override
    public void getVerifyCodeImg(RequestParams2 requestParams) {
        // Passes null as the response class, unlike every other call here, so no value-object
        // class is given for the reply.
        RequestSender.post("http://mobile-api.example/app/security/gencaptcha.htm", SecurityActions.GET_VERIFY_CODE_IMG, requestParams, this, null);
    }

    @Override
    public void checkVerifyCodeImg(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/checkcaptcha.htm", SecurityActions.CHECK_VERIFY_CODE_IMG, requestParams, this, BaseEntity.class);
    }

    @Override
    public void switchStaffType(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/updatecategory.htm", SecurityActions.SWITCH_STAFF_TYPE, requestParams, this, UserInfo.class);
    }

    @Override
    public void unbindUserByIdNo(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/unbinduserbyidno.htm", SecurityActions.UNBIND_USER_BY_ID_NO, requestParams, this, BaseEntity.class);
    }

    @Override
    public void getRealInfoBySerialId(RequestParams2 requestParams) {
        // The reply is read as RealInfoBySerialId, whereas getSiRealInfo uses RealInfo.
        RequestSender.post("http://mobile-api.example/app/security/queryrealnameinfo.htm", SecurityActions.GET_REAL_INFO_BY_SERIAL_ID, requestParams, this, RealInfoBySerialId.class);
    }

    @Override
    public void compareRealInfoWithBindInfo(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/unbinduserbyidno.htm", SecurityActions.COMPARE_REAL_INFO_WITH_BIND_INFO, requestParams, this, BaseEntity.class);
    }

    @Override
    public void judgeFunctionIsCanUse(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/queryserstat.htm", SecurityActions.JUDGE_FUNCTION_CAN_USE, requestParams, this, FunctionIsCanUse.class);
    }

    @Override
    public void realAuthByLiveFace(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/realname.htm", SecurityActions.REAL_AUTH_BY_LIVE_FACE, requestParams, this, BaseEntity.class);
    }

    @Override
    public void getRealAuthByLiveFaceConfig(RequestParams2 requestParams) {
        // The reply is read as RealauthLiveFaceConfig, the same class that getTaipingyang and
        // realAuthSwitch use.
        RequestSender.post("http://mobile-api.example/app/security/queryrnconf.htm", SecurityActions.GET_REAL_AUTH_LIVE_FACE_CONFIG, requestParams, this, RealauthLiveFaceConfig.class);
    }

    @Override
    public void authByGovAffairs(RequestParams2 requestParams) {
        // Tagged with AUTH_BY_GOV_AFFAIRS, whose string value differs from the method name.
        RequestSender.post("http://mobile-api.example/app/security/loginByDsf.htm", SecurityActions.AUTH_BY_GOV_AFFAIRS, requestParams, this, UserInfo.class);
    }

    @Override
    public void getTaipingyang(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/realnametaibao.htm", SecurityActions.GET_TAIPINGYANG, requestParams, this, RealauthLiveFaceConfig.class);
    }

    @Override
    public void realAuthBank(RequestParams2 requestParams) {
        RequestSender.post("http://mobile-api.example/app/security/realnameauthbank.htm", SecurityActions.REAL_AUTH_BANK, requestParams, this, BaseEntity.class);
    }

    @Override
    public void realAuthSwitch(RequestParams2 requestParams) {
        // Tagged FACE_RECOGNITION_SWITCH, so the action constant's name differs from this method's
        // name.
        RequestSender.post("http://mobile-api.example/app/security/realnameswitch.htm", SecurityActions.FACE_RECOGNITION_SWITCH, requestParams, this, RealauthLiveFaceConfig.class);
    }

}
