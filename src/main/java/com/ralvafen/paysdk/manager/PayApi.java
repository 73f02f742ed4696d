/*
 * Defines the request type strings used across the SDK's API calls. A type is passed to
 * sendRequest in AbsVolleyBaseObj, which forwards it to RequestManager.post, and the result
 * callbacks take it as an argument; successCallBack compares it with USERLOGIN to parse failed
 * logins as VerifyCodeError. The constants fall into account, pay and social-security groups.
 * Several entries share one description yet hold distinct values, such as SETPWD, SETPWD2 and
 * SETPWD3, or PREPAYORDER1 to PREPAYORDER5. Because callbacks receive the type string, these
 * distinct values let them tell such calls apart.
 */
package com.ralvafen.paysdk.manager;

/**
 * Every field is a public static final String, so the compiler inlines each value into the classes
 * that use it, and changing a value means recompiling those callers too. Values are case-sensitive
 * and mix lower case with camel case, as in userlogin beside loginForToken, so a type must match
 * exactly wherever it is compared, as in the USERLOGIN check in successCallBack. If two constants
 * shared one value, their results could not be told apart in callbacks.
 */
public class PayApi {

    /**
     * 获取Config			 				[0]
     */
    public static final String CONFIGINFO = "configinfo";

    /**
     * 登录获取token			 				[0]
     */
    public static final String LOGINFORTOKEN = "loginForToken";

    /**
     * 获取社保卡配置			 				[0]
     */
    public static final String SOCIALSECURITYCONFIG = "socialSecurityConfig";

    /**
     * 获取社保银行卡			 				[0]
     */
    public static final String CARDNOTYPE = "cardNoType";


    /**
     * 用户登录			 				[0]
     */
    public static final String USERLOGIN = "userlogin";

    /**
     * 获取重置登录密码验证码			 				[0]
     */
    public static final String SENDPAYVERIFYCODE = "sendPayVerifyCode";


    /**
     * 注册		[0]
     */
    public static final String REGISTERUSER = "registeruser";


    /**
     * 身份验证 		 	[0]
     */
    public static final String RENZHENGUSER = "renZhengUser";

    /**
     * 身份验证 		 	[0]
     */
    public static final String RENZHENGUSER1 = "renZhengUser1";

    /**
     * 身份验证 		 	[0]
     */
    public static final String RENZHENGUSER2 = "renZhengUser2";

    /**
     * 身份验证 		 	[0]
     */
    public static final String REALNAMEAUTH = "realNameAuth";

    /**
     * 重置密码		 	[0]
     */
    public static final String RESETPAYPASSWORDFORREALNAME = "resetPayPasswordForRealName";

    /**
     * 设置密码		 	[0]
     */
    public static final String SETPWD = "setPayPassword";

    /**
     * 设置密码		 	[0]
     */
    public static final String SETPWD2 = "setPayPassword2";

    /**
     * 设置密码		 	[0]
     */
    public static final String SETPWD3 = "setPayPassword3";

    /**
     * 获取验证码		 	[0]
     */
    public static final String SENDMESSAGE = "sendmessage";

    /**
     * 验证验证码		 	[0]
     */
    public static final String VERIFYMESSAGE = "verifymessage";

    /**
     * 重置登录密码		 				[0]
     */
    public static final String RESETLOGINPASSWORD = "resetloginpassword";

    /**
     * 登出		[0]
     */
    public static final String LOGINOUT = "loginout";

    /**
     * 查询银行卡		[0]
     */
    public static final String QUERYREALNAMEINFO = "queryRealNameInfo";

    /**
     * 查询银行卡		[0]
     */
    public static final String QUERYCARDLIST = "queryCardList";

    /**
     * 支持的银行列表
     */
    public static final String SERVICEBANK = "servicebank";

    /**
     * 获取验证码列表	[0]
     */
    public static final String VERIFYCODELIST = "verifyCodeList";

    /******************************* pay ***********************************/

    /**
     * 预支付		 	[0]
     */
    public static final String PREPAYORDER = "prePayOrder";

    /**
     * 第三方确认支付	[0]
     */
    public static final String CONFIRMPAYORDER = "confirmPayOrder";

    /**
     * 订单支付		 			[0]
     */
    public static final String PAYORDER = "payOrder";

    /**
     * 查询支付结果		 			[0]
     */
    public static final String QUERYTRADEINFO = "queryTradeInfo";

    /**
     * 退出支付界面		[0]
     */
    public static final String QUITPAYORDER = "quitPayOrder";

    /**
     * 验证免密支付码		[0]
     */
    public static final String VERIFYPAYPASSWORD = "verifyPayPassword";

    /**
     * 绑卡				[0]
     */
    public static final String JBCARD = "jbCard";

    /**
     * 支付预处理（新创建订单）
     */
    public static final String PREPAREPAY = "preparePay";

    /**
     * 支付预处理（新创建订单） 1
     */
    public static final String PREPAYORDER1 = "prePayOrder1";

    /**
     * 支付预处理（新创建订单） 2
     */
    public static final String PREPAYORDER2 = "prePayOrder2";

    /**
     * 支付预处理（新创建订单） 3
     */
    public static final String PREPAYORDER3 = "prePayOrder3";

    /**
     * 支付预处理（新创建订单） 4
     */
    public static final String PREPAYORDER4 = "prePayOrder4";

    /**
     * 支付预处理（新创建订单） 5
     */
    public static final String PREPAYORDER5 = "prePayOrder5";

    /**
     * 创建支付订单（新创建订单）
     */
    public static final String CREATEPAYORDER = "createPayOrder";

    /**
     * 查询支付结果
     */
    public static final String SEARCHPAYORDER = "searchPayOrder";

    /**
     * 前置校验
     */
    public static final String PREPAYMENTVERIFY = "prePaymentVerify";

    /**
     * 确认支付
     */
    public static final String CONFIRMPAYMENT = "confirmPayment";

    /**
     * 更改第三方，资金id
     */
    public static final String CHANGEFUNDID = "changeFundId";

    /**
     * 人脸识别
     */
    public static final String FACERECOGNITION = "faceRecognition";

    /**
     * 人脸上传
     */
    public static final String FACEREC = "faceRec";

    /*******************************
     * socialSecurity *******************************/

    /**
     * 社保实名认证			 				[0]
     */
    public static final String SOCIALSECURITYREAL = "socialSecurityReal";

    /**
     * 社保余额查询			 				[0]
     */
    public static final String SOCIALSECURITYQUERYMONEY = "socialSecurityQueryMoney";

    /**
     * 社保卡密码查询			 				[0]
     */
    public static final String SOCIALSECURITYQUERY = "socialSecurityQuery";

    /**
     * 社保卡绑定			 				[0]
     */
    public static final String SOCIALSECURITYBIND = "socialSecurityBind";

    /**
     * 社保卡解绑			 				[0]
     */
    public static final String SOCIALSECURITYUNBIND = "socialSecurityUnbind";

}
