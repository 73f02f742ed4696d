/*
 * Shared request settings; TIMEOUT is 1000 × 10 = 10000 ms, the per-attempt timeout
 * NetworkResponseRequest uses.
 */
package com.valrevan.pharmacy.request;

public class RequestConfig {

	public static final String TAG = "volley";

	public static final int TIMEOUT = 1000 * 10;
	public static final int PAGESIZE = 30;
	public static byte[] cache = null;

	public static final int CURRENT_STAFF_VALIDATE_CODE = 9876;
}
