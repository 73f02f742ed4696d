package com.jl.permission;

/**
 * 权限申请结果回调
 */
public interface PermissionCallback {

    /**
     * @param result      {@link PermissionRequester#GRANTED} 或 {@link PermissionRequester#DENIED}
     * @param requestCode 申请时的请求码，如 {@link PermissionRequester#REQUEST_CAMERA}
     */
    void OnPermissionProxyResult(int result, int requestCode);
}
