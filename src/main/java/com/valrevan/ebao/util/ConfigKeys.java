/*
 * String constants used as configuration keys and values; actionList holds four action names
 * separated by spaces.
 */
package com.valrevan.ebao.util;

public class ConfigKeys {
    public final static String outputType = "outputtype";
    public final static String complexity = "comlexity";

    public final static String notice = "notice";

    /**
     * 检测动作列表
     */
    public final static String detectList = "detectList";
    public final static String actionList = "BLINK MOUTH NOD YAW";

    public final static String appId = "KFYBAPP";
}
