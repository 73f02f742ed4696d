/*
 * Declares a single callback that receives a status code and a typed result.
 */
package com.jl.model;

/**
 * ResultCallback：定义一个网络请求返回的回调接口
 */
public interface ResultCallback<T> {

	public void onResult(int status, T result);
}
