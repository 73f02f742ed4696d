/*
 * Base for request bodies held in a string map. Construction runs init and then putCommonParams
 * before any subclass constructor body, and getPostBody returns the live map itself.
 */
package com.ralvafen.paysdk.request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求类基类
 */

@SuppressWarnings("unused")
public abstract class AbsRequestParams {

	protected ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<String, String>();

	public AbsRequestParams() {
		init();
		putCommonParams();
	}

	protected void init() {
	}

	public abstract void putCommonParams();

	public Map<String, String> getPostBody() {
		return urlParams;
	}

}
