/*
 * Groups payment string constants into two inner classes, one for channel codes and one for
 * channel types.
 */
package com.ralvafen.paysdk.manager;

public class CommonBean {

    /**
     * A non-static inner class, but its static final String fields are compile-time constants, so
     * they are read as CommonBean.ChannelCode.ALI with no instance. ALIIN's value contains a
     * hyphen that its name lacks.
     */
    public class ChannelCode {
        /**
         * 支付宝
         */
        public static final String ALI = "ALI";
        /**
         * K付宝
         */
        public static final String ALIIN = "ALI-IN";
        /**
         * 微信
         */
        public static final String WECHAT = "WECHAT";
        /**
         * 翼支付
         */
        public static final String BKU = "BKU";
        /**
         * 银行卡在线支付
         */
        public static final String CCB = "CCB";
        /**
         * 易宝支付
         */
        public static final String EBZF = "EBZF";

    }

    /**
     * 支付方式
     */
    public class ChannelType {

        /**
         * K付宝
         */
        public static final String BPAY = "1";
        /**
         * 易宝支付
         */
        public static final String YPAY = "2";

        /**
         * 融合支付
         */
        public static final String MIXPAY = "3";

    }


}
