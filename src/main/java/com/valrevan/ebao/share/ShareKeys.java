/*
 * Holds string constants for the Umeng share package and the QQ and WeChat app ids and keys, for
 * use by other code.
 */
package com.valrevan.ebao.share;

/**
 *         third
 *         <p>
 *         key manage
 */
public class ShareKeys {

    public static final String umengPackage = "com.umeng.share";

	public static final String qqAppId = "YOUR_QQ_APP_ID";

	public static final String qqAppKey = "YOUR_QQ_APP_KEY";

	public static final String wechatAppId = "YOUR_WECHAT_APP_ID";

	public static final String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
}
