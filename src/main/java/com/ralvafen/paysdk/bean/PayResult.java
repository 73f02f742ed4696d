/*
 * Splits the raw answer on semicolons and keeps the text between the prefix and the last closing
 * brace of each part that starts with that prefix.
 */
package com.ralvafen.paysdk.bean;

import android.text.TextUtils;

/**
 * Alipay PayTask.pay answer, "resultStatus={...};memo={...};result={...}": reads the status part.
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		// Null or empty input leaves resultStatus null.
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String prefix = "resultStatus={";
		// For example, resultStatus={abc};memo={x} yields abc, resultStatus={} yields an empty
		// string, and a later matching part replaces an earlier one.
		for (String part : rawResult.split(";")) {
			int end = part.lastIndexOf("}");
			if (part.startsWith(prefix) && end >= prefix.length()) {
				resultStatus = part.substring(prefix.length(), end);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
