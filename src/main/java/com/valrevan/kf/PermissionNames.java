/*
 * Builds a permission name by appending the package name from AppConfig.
 */
package com.valrevan.kf;

public final class PermissionNames {

  public static final class GetuiPermission {
    public static final String getuiPermission = "getui.permission.GetuiService." + AppConfig.packageName;}

}
