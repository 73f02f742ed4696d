package com.ralvafen.paysdk.manager;

/**
 * 抽象类
 */
public abstract class AbsSSCardApiRequest extends AbsVolleyBaseObj {

    /**
     * 实名认证.
     * 功能描述：验证用户绑定的银行卡卡号信息与所填信息是否一致
     */
    public abstract void socialSecurityReal(String callback, String name,
                                          String idCardNo, String bankCardNo);

    /**
     * 绑卡接口.
     * 功能描述：绑定银行卡，成功后返回卡信息
     */
    public abstract void bindSSCard(String callback, String name,
                                          String idCardNo, String cardNo, String phone, String token);

    /**
     * 解绑卡接口.
     * 功能描述：解除用户绑定的银行卡
     */
    public abstract void unBindSSCard(String callback, String token);

    /**
     * 绑卡查询接口.
     * 功能描述：绑定银行卡查询，判断用户是否绑卡，如绑卡返回卡信息
     */
    public abstract void socialSecurityQuery(String callback, String token);

    /**
     * 余额查询接口.
     * 功能描述：查询资金账户余额
     */
    public abstract void socialSecurityQueryMoney(String callback, String token);

    /**
     * 人脸识别接口.
     * 功能描述：用户需人脸识别，比对通过方可查看信息
     */
    public abstract void faceRec(String callback, String faceBase64, String token);

    /**
     * 社保卡配置.
     * 功能描述：获取社保卡银行卡验证配置
     */
    public abstract void socialSecurityConfig();


}
