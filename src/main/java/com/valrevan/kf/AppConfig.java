/*
 * Holds build constants read directly by other classes, such as the package name and the server
 * base address; logEnabled is parsed from a string literal when the class loads.
 */
package com.valrevan.kf;

public final class AppConfig {
  public static final String packageName = "com.valrevan.kf";
  public static final String buildType = "release";
  public static final String channel = "umeng";
  public static final int versionCode = 312;
  public static final String versionName = "2.7.6";
  public static final String serverUrl  = "http://app.customer.example/api";
  public static final boolean logEnabled = Boolean.parseBoolean("true");

}
