package com.ralvafen.paysdk.request;

public interface OnResultCallBack {

    /**
     * 开始发起请求时回调
     *
     * @param type 请求类型
     * @param keys
     */
    public void onStartCallBack(String type, String... keys);

    /**
     * 请求结束时回调
     *
     * @param type   请求类型
     * @param result 请求结果码
     * @param json   请求结果
     * @param keys
     */
    public void onFinishCallBack(String type, String result, Object json, String... keys);

    /**
     * Neither CallBackManager method calls this; it is only declared here.
     */
    public void onResumeCallBack();
}
