/*
 * Holds the action names that tag each security request, plus the mode switch read by
 * SecurityApiFactory. RemoteSecurityApi passes one of these strings with every post so that a
 * reply can be matched to the call that caused it. The string value travels, not the constant
 * name, and several values differ from their names, so change a value only together with whatever
 * matches on it.
 */
package cn.talrolor.module.security.constant;

public class SecurityActions {

    public static final String JUDGE_FUNCTION_CAN_USE = "judgeFunctionIsCanUse";

    public static final String REAL_AUTH_BY_LIVE_FACE = "realAuthByLiveFace";

    public static final String GET_REAL_AUTH_LIVE_FACE_CONFIG = "getRealAuthByLiveFaceConfig";

    public static final String AUTH_BY_GOV_AFFAIRS = "authByKfZhengwu";

    public static final String AUTH_SET_PASSWORD = "authSetPassword";

    public static final String GET_TAIPINGYANG = "getTaipingyang";

    /**
     * Sent as the action for realAuthBank. Compare replies against this constant rather than
     * retyping the string.
     */
    public static final String REAL_AUTH_BANK = "yinhangsiyaosu";

    public static final String FACE_RECOGNITION_SWITCH = "renlianshibiekaiguan";

    /**
     * autoLogin is tagged with this value and not with LOGIN, so code matching the LOGIN string
     * does not match automatic logins.
     */
    public static final String AUTO_LOGIN = "autoLogin";

    /**
     * The only case label in SecurityApiFactory, and the value MODE starts at.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * 发送短信
     */
    public static final String SEND_SMS = "SendSMS";

    /**
     * 短信验证
     */
    public static final String VALIDATE_SMS = "ValidateSMS";

    /**
     * 注册
     */
    public static final String REGISTER = "Register";

    /**
     * 绑定银行卡
     */
    public static final String BIND_BANK_CARD = "BindBankCard";

    /**
     * 绑定身份证
     */
    public static final String BIND_ID_CARD = "BindIdCard";

    /**
     * 解绑身份证
     */
    public static final String UNBIND_ID_CARD = "UnbindIdCard";

    /**
     * 修改密码
     */
    public static final String MODIFY_PASSWORD = "ModifyPsd";

    /**
     * 修改姓名
     */
    public static final String MODIFY_USER_NAME = "ModifyUserName";

    /**
     * 忘记密码重置密码
     */
    public static final String RESET_PASSWORD = "ResetPsd";

    /**
     * 登录
     */
    public static final String LOGIN = "Login";

    /**
     * 修改手机号码 via 短信验证
     */
    public static final String CHANGE_PHONE_BY_SMS = "ChangePhOfValSms";

    /**
     * 修改手机号码 via 密码验证
     */
    public static final String CHANGE_PHONE_BY_PASSWORD = "ChangePhOfValPsd";

    /**
     * 退出登录
     */
    public static final String LOGOUT = "LoginOut";

    /**
     * 获取实名信息
     */
    public static final String GET_SI_REAL_INFO = "GetSiRealInfo";

    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO = "GetUserInfo";

    /**
     * 意见反馈
     */
    public static final String ADVISE = "advise";

    /**
     * 获取验证码图片
     */
    public static final String GET_VERIFY_CODE_IMG = "getVerifyCodeImg";

    /**
     * 扫描二维码接口
     */
    public static final String SCAN_TWO_CODE = "scanTwoCode";

    /**
     * 校验验证码接口
     */
    public static final String CHECK_VERIFY_CODE_IMG = "checkVerifyCodeImg";

    /**
     * 切换人员类别
     */
    public static final String SWITCH_STAFF_TYPE = "switchStaffType";

    /**
     * 根据身份证号码解绑身份证
     */
    @Deprecated
    public static final String UNBIND_USER_BY_ID_NO = "unbindUserByIdNo";

    /**
     * 根据流水号获取实名信息
     */
    public static final String GET_REAL_INFO_BY_SERIAL_ID = "getRealInfoBySerialId";

    /**
     * 比较实名信息和绑定信息
     */
    public static final String COMPARE_REAL_INFO_WITH_BIND_INFO = "compareRealInfoWithBindInfo";

    /**
     * Mutable and not final, and read on every SecurityApiFactory call. SecurityFacade keeps the
     * API it received first, so a later change does not reach an existing facade, and for now
     * every value yields the same instance anyway.
     */
    public static int MODE = 0;
}
