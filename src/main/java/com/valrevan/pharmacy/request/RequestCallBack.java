/*
 * Callback carrying an integer error code together with a typed result.
 */
package com.valrevan.pharmacy.request;

public interface RequestCallBack<T> {
	void requestSuccess(int errorcode, T result);
}
