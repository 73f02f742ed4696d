package com.ralvafen.hosplibrary.request;

/**
 * 对请求回调的封装
 * @param <T>
 */
public interface RequestCallBack<T> {
    /**
     * tagId tells apart several requests that share one callback.
     */
    void requestSuccess(int tagId, T obj);
}
