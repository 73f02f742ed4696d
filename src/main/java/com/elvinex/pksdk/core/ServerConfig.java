/*
 * Shared static settings; PKSDK.init fills serverUrl and deviceId, which stay empty until then.
 */
package com.elvinex.pksdk.core;

public class ServerConfig {
    public static String releaseUrl="http://sdk.release.example/sdkControl";
    public static String testUrl="http://203.0.113.10:80/sdkControl";
    public static String serverUrl="";
    public static String deviceId="";
}
