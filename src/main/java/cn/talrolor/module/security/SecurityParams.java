/*
 * Builds the parameter sets for the security calls as static factories. Each one creates a fresh
 * RequestParams2 and adds one named entry per argument. The key strings are the names the server
 * reads, and they mix conventions (phone_no, userId, logintype, pMiId), so a key must be copied
 * exactly and never normalised. Nothing is validated or trimmed, and null arguments reach addParam
 * as they are. The result is handed to a SecurityFacade or SecurityApi method.
 */
package cn.talrolor.module.security;

public class SecurityParams {

    /**
     * The type value decides how RemoteSecurityApi.sendSms posts: "3" or "5" use the plain post,
     * and any other value uses the cookie variant. That method reads this key straight away, so it
     * must be set.
     */
    public static com.jl.model.RequestParams2 buildSendSmsRequest(String phoneNo, String type) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("phone_no", phoneNo);
        requestParams.addParam("type", type);
        return requestParams;
    }

    public static com.jl.model.RequestParams2 buildValidateSmsRequest(String phoneNo, String verifyCode, String type) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("phone_no", phoneNo);
        requestParams.addParam("verify_code", verifyCode);
        requestParams.addParam("type", type);
        return requestParams;
    }

    /**
     * Adds exactly the same two keys as buildPhoneLoginRequest, so keep the two in step if the key
     * names change.
     */
    public static com.jl.model.RequestParams2 buildPhonePasswordRequest(String phoneNo, String password) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("phone_no", phoneNo);
        requestParams.addParam("password", password);
        return requestParams;
    }

    /**
     * The keys here are camelCase, unlike the snake_case keys of most other builders.
     */
    public static com.jl.model.RequestParams2 buildBindBankCardRequest(String userId, String bankCode, String phone, String cardName, String cardNo) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("userId", userId);
        requestParams.addParam("bankCode", bankCode);
        requestParams.addParam("phone", phone);
        requestParams.addParam("cardName", cardName);
        requestParams.addParam("cardNo", cardNo);
        return requestParams;
    }

    /**
     * Uses real_name and id_no, whereas buildFaceAuthRequest sends the same kind of data under
     * realName and idNo.
     */
    public static com.jl.model.RequestParams2 buildBindIdCardRequest(String realName, String idNo, String type) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("real_name", realName);
        requestParams.addParam("id_no", idNo);
        requestParams.addParam("type", type);
        return requestParams;
    }

    /**
     * Produces the same single password entry as buildCheckPasswordRequest.
     */
    public static com.jl.model.RequestParams2 buildPasswordRequest(String password) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("password", password);
        return requestParams;
    }

    public static com.jl.model.RequestParams2 buildModifyPasswordRequest(String oldPassword, String newPassword) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("old_password", oldPassword);
        requestParams.addParam("new_password", newPassword);
        return requestParams;
    }

    public static com.jl.model.RequestParams2 buildUserNameRequest(String userName) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("user_name", userName);
        return requestParams;
    }

    /**
     * A login set without the cid and logintype entries that buildLoginRequest adds.
     */
    public static com.jl.model.RequestParams2 buildPhoneLoginRequest(String phoneNo, String password) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("phone_no", phoneNo);
        requestParams.addParam("password", password);
        return requestParams;
    }

    /**
     * RemoteSecurityApi.autoLogin calls this with the stored phone, password and client id and a
     * loginType of "1". Note that the key is the all-lowercase logintype.
     */
    public static com.jl.model.RequestParams2 buildLoginRequest(String phoneNo, String password, String cid, String loginType) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("phone_no", phoneNo);
        requestParams.addParam("password", password);
        requestParams.addParam("cid", cid);
        requestParams.addParam("logintype", loginType);
        return requestParams;
    }

    /**
     * Entries are added in a different order from the arguments, with password before
     * new_phone_no. The verify code and the password are always both included, so a flow that
     * checks only one of them still sends the other key.
     */
    public static com.jl.model.RequestParams2 buildChangePhoneRequest(String userId, String oldPhoneNo, String newPhoneNo, String verifyCode, String password) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("userId", userId);
        requestParams.addParam("old_phone_no", oldPhoneNo);
        requestParams.addParam("password", password);
        requestParams.addParam("new_phone_no", newPhoneNo);
        requestParams.addParam("verify_code", verifyCode);
        return requestParams;
    }

    public static com.jl.model.RequestParams2 buildCheckPasswordRequest(String password) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("password", password);
        return requestParams;
    }

    /**
     * Besides the feedback content, sends client details (app version, device model, screen, OS
     * version and OS type id) as separate string entries.
     */
    public static com.jl.model.RequestParams2 buildAdviseRequest(String content, String appVer,
                                                                 String phoneModel, String phoneScreen,
                                                                 String phoneSysVer, String phoneOsTypeId) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("content", content);
        requestParams.addParam("app_ver", appVer);
        requestParams.addParam("phone_model", phoneModel);
        requestParams.addParam("phone_screen", phoneScreen);
        requestParams.addParam("phone_sys_ver", phoneSysVer);
        requestParams.addParam("phone_os_type_id", phoneOsTypeId);
        return requestParams;
    }


    /**
     * The keys keep the exact casing tmUserId, busiOperUserCode, scanTime and pMiId. scanTime is
     * passed as a string, so any time formatting is left to the caller.
     */
    public static com.jl.model.RequestParams2 buildScanCodeRequest(String tmUserId,
                                                                   String busiOperUserCode,
                                                                   String scanTime,
                                                                   String pMiId) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("tmUserId", tmUserId);
        requestParams.addParam("busiOperUserCode", busiOperUserCode);
        requestParams.addParam("scanTime", scanTime);
        requestParams.addParam("pMiId", pMiId);
        return requestParams;
    }

    /**
     * Carries only verify_code, without the phone_no and type entries that buildValidateSmsRequest
     * adds.
     */
    public static com.jl.model.RequestParams2 buildVerifyCodeRequest(String verifyCode) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("verify_code", verifyCode);
        return requestParams;
    }

    /**
     * The key here is lowercase pmid, unlike pMiId in buildScanCodeRequest.
     */
    public static com.jl.model.RequestParams2 buildTypePmidRequest(String type, String pmid) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("type", type);
        requestParams.addParam("pmid", pmid);
        return requestParams;
    }

    public static com.jl.model.RequestParams2 buildUsernameIdRequest(String username, String idNo) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("username", username);
        requestParams.addParam("id_no", idNo);
        return requestParams;
    }

    /**
     * A single userId entry in camelCase, matching buildBindBankCardRequest and
     * buildChangePhoneRequest.
     */
    public static com.jl.model.RequestParams2 buildUserIdRequest(String userId) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("userId", userId);
        return requestParams;
    }

    /**
     * Adds exactly the same username and id_no entries as buildUsernameIdRequest.
     */
    public static com.jl.model.RequestParams2 buildResetPasswordRequest(String username, String idNo) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("username", username);
        requestParams.addParam("id_no", idNo);
        return requestParams;
    }

    public static com.jl.model.RequestParams2 buildConfTypeRequest(String confType) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("conf_type", confType);
        return requestParams;
    }

    /**
     * The photo travels as a string entry like every other value, so any image encoding must
     * happen before this call.
     */
    public static com.jl.model.RequestParams2 buildFaceAuthRequest(String realName, String idNo, String photo) {
        com.jl.model.RequestParams2 requestParams = new com.jl.model.RequestParams2();
        requestParams.addParam("realName", realName);
        requestParams.addParam("idNo", idNo);
        requestParams.addParam("photo", photo);
        return requestParams;
    }


}
