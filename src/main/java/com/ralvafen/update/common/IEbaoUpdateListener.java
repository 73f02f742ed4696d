package com.ralvafen.update.common;

/**
 * 升级 监听
 */
public interface IEbaoUpdateListener {
	 /**
     * onUpdate返回参数说明：
     * @param code 升级返回状态码
     * @param info 更新信息
     */
    void onUpdate(int code, EbaoUpdateInfo info);
}
