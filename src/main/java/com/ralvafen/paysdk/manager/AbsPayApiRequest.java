package com.ralvafen.paysdk.manager;

/**
 * 抽象类
 */
public abstract class AbsPayApiRequest extends AbsVolleyBaseObj {

    /**
     * 获取动态config.
     */
    public abstract void getConfig(String callBack);

    /**
     * 获取支持的银行卡列表信息
     * @param callBack
     */
    public abstract void getSupportBankList(String callBack);


    /**
     * 动态验证码下发
     *
     * @param callback
     */
    public abstract void queryVerifyCodeList(String callback);

    /**
     * 重置密码时发送短信验证码下发
     * @param callback
     */
    public abstract void getAuthData(String callback);

    /**
     * 短信验证码下发
     *
     * @param callback
     * @param mobile
     */
    public abstract void sendCheckCode(String callback, String mobile);

    /**
     * 短信验证码校验
     *
     * @param callback
     * @param verifyCode 短信验证码
     */
    public abstract void checkSMSCode(String callback, String verifyCode);

    /**
     * 注册
     *
     * @param callback
     * @param loginPassword 登录密码
     * @param mobile
     * @param validCode
     */
    public abstract void register(String callback, String loginPassword,
                                  String mobile, String validCode);

    /**
     * 登录
     *
     * @param callback
     * @param mobile
     * @param password
     */
    public abstract void login(String callback, String mobile, String password);

    /**
     * token登录
     *
     * @param callback
     * @param mobile
     * @param token
     */
    public abstract void tokenLogin(String callback, String mobile,
                                    String token);

    /**
     * 登出
     *
     * @param callback
     */
    public abstract void logout(String callback);

    /**
     * 重置登录密码
     *
     * @param callback
     * @param newPassword
     */
    public abstract void resetLoginPwd(String callback, String newPassword);

    /**
     * 设置支付密码
     *
     * @param useEbaoKeyboard 键盘类型
     * @param callback
     * @param userToken
     * @param password
     * @param mobile
     */
    public abstract void setPayPwd(int useEbaoKeyboard, String callback,
                                   String userToken, String password, String mobile);

    /**
     * 校验支付密码
     *
     * @param callback
     * @param payPwd 支付密码
     */
    public abstract void checkPayPwd(String callback, String payPwd);

    /**
     * 重置密码时重置支付密码
     * @param callback
     * @param newPassword 新支付密码
     * @param verifyCode 短信验证码
     */
    public abstract void authForgetPwd(String callback, String newPassword,
                                       String verifyCode);

    /************************************ pay *******************************************/
    /**
     *
     *
     * @param callback
     * @param cardNo    卡号
     * @param userToken 用户标识
     */
    public abstract void checkCard(String callback, String cardNo, String userToken);

    /**
     * 储蓄卡绑卡
     * @param callback
     * @param cardNo    卡号
     * @param cardName  持卡人姓名
     * @param phone    银行预留手机号
     * @param idCardNo 持卡人身份证号
     */
    public abstract void payBindCard(String callback, String cardNo, String cardName,
                              String phone, String idCardNo);

    /**
     * 鉴权储蓄卡绑卡
     *
     * @param callback
     * @param cardNo    卡号
     * @param cardName  持卡人姓名
     * @param phone    银行预留手机号
     * @param idCardNo 持卡人身份证号
     * @param verifyCode 短信验证码
     */
    public abstract void authDeposit(String callback, String cardNo, String cardName, String phone, String idCardNo,
                              String verifyCode, String channelType);

    /**
     * 信用卡鉴权
     *
     * @param callback
     * @param cardNo    卡号
     * @param cardName  持卡人姓名
     * @param phone    银行预留手机号
     * @param idCardNo 持卡人身份证号
     * @param channelType 支付通道类型
     */
    public abstract void authCredit(String callback, String cardNo, String cardName, String phone,
                             String idCardNo, String channelType);

    /**
     * 鉴权信用卡
     *
     * @param callback
     * @param cardNo    卡号
     * @param cardName  持卡人姓名
     * @param idCardNo 持卡人身份证号
     * @param verifyCode 短信验证码
     * @param channelType 支付通道类型
     */
    public abstract void auth(String callback, String cardNo, String cardName, String idCardNo,
                       String verifyCode, String channelType);

    /**
     * 储蓄卡绑卡短信验证码
     *
     * @param callback
     * @param cardName 持卡人姓名
     * @param idCardNo 持卡人身份证号
     * @param cardNo 卡号
     * @param mobileNo 银行预留手机号
     * @param orderNo    绑卡返回的订单号
     * @param userToken  用户标识
     * @param verifyCode 短信验证码
     * @param channelType 通道类型
     */
    public abstract void payDepositCardAndVal(String callback, String cardName, String idCardNo, String cardNo,
                                       String mobileNo, String orderNo, String userToken,
                                       String verifyCode, String channelType);

    /**
     *
     * @param callback
     * @param orderNo 订单号
     * @param userToken 用户标识
     * @param verifyCode 短信验证码
     *  @param channelType 支付通道类型
     * @param mobile 手机号
     */
    public abstract void confirmPay(String callback, String orderNo, String userToken,
                             String verifyCode, String channelType, String mobile);

    /**
     * 绑定信用卡（首次支付）
     *
     * @param callback
     * @param creditCard    信用卡号
     * @param name       真实姓名（需要与身份证姓名一致）
     * @param idNo      身份证号
     * @param cvv2      cvv2
     * @param expired   有效期
     * @param phone    银行预留手机号
     * @param userToken 用户标识
     */
    public abstract void payCreditCard(String callback,
                                       String creditCard, String name, String idNo, String cvv2,
                                       String expired, String phone, String userToken);


    /**
     * 发送短信验证码
     *
     * @param callback
     * @param creditCardNo 信用卡卡号
     * @param mobileNo     手机号
     */
    public abstract void sendPayVerifyCode(String callback, String creditCardNo,
                                           String mobileNo);


    /**
     * 绑定信用卡（非首次支付）
     *
     * @param callback
     * @param debitCard 储蓄卡号
     * @param creditCard 信用卡号
     * @param name 真实姓名
     * @param idNo 身份证号
     * @param cvv2 cvv2
     * @param expired 有效期
     * @param verifyCode  短信验证码
     * @param mobile 手机号
     * @param userToken 用户标识
     * @param channelType 支付通道类型
     */
    public abstract void payCreditCardAndVal(String callback, String debitCard,
                                             String creditCard, String name, String idNo,
                                             String cvv2, String expired,
                                             String verifyCode, String mobile,
                                             String userToken, String channelType);




    /**
     * 储蓄卡收银台支付
     *
     * @param callback
     * @param cardName 持卡人姓名
     * @param idCardNo 持卡人身份证号
     * @param cardNo 卡号
     * @param mobileNo 银行预留手机号
     * @param verifyCode 短信验证码
     * @param orderNo 订单号
     * @param userToken 用户标识
     *  @param channelType 支付通道类型
     */
    public abstract void payDepositCard(String callback, String cardName, String idCardNo, String cardNo, String mobileNo, String verifyCode,
                                 String orderNo, String userToken, String channelType);


    /**
     * 绑卡查询（用户查询已绑定的银行、手机等信息）
     *
     * @param callback
     * @param userToken  用户标识
     */
    public abstract void queryCardList(String callback,
                                       String userToken);

    /**
     * 解绑银行卡
     *
     * @param callback
     * @param cardNo 卡号
     * @param userToken 用户标识
     */
    public abstract void unBindCard(String callback, String cardNo, String userToken);

    /************************************ 合并 *******************************************/

    /**
     * 修改资金ID
     *
     * @param callback
     * @param fundId 资金ID
     * @param orderNo    调用创建订单接口返回的订单号
     * @param userToken  用户标识
     * @param channelType 通道类型
     */
    public abstract void changeFundId(String callback, String fundId, String orderNo,
                                      String userToken, String channelType);

    /************************************ 医保储蓄卡 *******************************************/

    /**
     * 查询订单状态
     *
     * @param callback
     * @param userToken 用户标识
     * @param voucherNo 支付凭证号
     */
    public abstract void queryPayOrder(String callback, String userToken, String voucherNo);

    /**
     * 上传人脸
     *
     * @param callback
     * @param userToken 用户标识
     * @param faceBase64 脸部图片Base64
     */
    public abstract void uploadFaceImg(String callback, String userToken, String faceBase64);

    /**
     * 退出支付页面
     * @param callback
     * @param outTradeNo 第三方订单号
     */
    public abstract void quitPayOrder(String callback, String outTradeNo);

    /**
     * 医保订单状态
     *
     * @param callback
     * @param userToken 用户标识
     * @param tradeNo 支付产生的交易号
     */
    public abstract void queryPayOrderWithMedicare(String callback, String userToken, String tradeNo);

    /**
     * Requests a medicare order. Unlike order, it also carries the card and patient fields and a
     * version.
     */
    public abstract void orderWithMedicare(String callback, String userTradeNo, String orderAmount, String tradeName,
                                          String tradeDesc, String notifyURL, String outTradeNo, String bizType,
                                          String cardNo, String name, String idCardNo, String hospital,
                                          String department, String diagnose, String version);

    /**
     * Pays a medicare trade using its trade number and an auth code.
     */
    public abstract void medicarePay(String callback, String tradeNo, String authCode);

    /**
     * Creates an order from the same trade fields as orderWithMedicare, without the card, patient
     * or version fields.
     */
    public abstract void order(String callback, String userTradeNo, String orderAmount, String tradeName,
                                         String tradeDesc, String notifyURL, String outTradeNo, String bizType);

    /**
     * Queries the payment parameters for a given order number and payment method.
     */
    public abstract void queryOtherPayParams(String callback, String outTranceNo, String payMethod, String version);

}
