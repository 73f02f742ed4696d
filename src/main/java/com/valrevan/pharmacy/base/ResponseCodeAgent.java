/*
 * Turns a request outcome into a toast. A VolleyError shows its helper message, code 1 shows
 * nothing, and any other code shows the BaseEntity message when it is not empty.
 */
package com.valrevan.pharmacy.base;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valrevan.pharmacy.entity.BaseEntity;
import com.valrevan.pharmacy.request.VolleyErrorHelper;
import com.valrevan.pharmacy.util.UIUtils;

public class ResponseCodeAgent {

	public static final int RESPONSE_SUCCESS = 1;

	public static void handleCode(Context context, String url, int code,
			Object obj, String... isShowAlert) {
		if (obj instanceof VolleyError) {
			UIUtils.showToast(context,
					VolleyErrorHelper.getMessage((VolleyError) obj, context));
		} else {
			switch (code) {
			case RESPONSE_SUCCESS:
			break;
			default: {
				// For codes other than success, obj is cast to BaseEntity, so it must be one here.
				BaseEntity response = (BaseEntity) obj;
				if (!TextUtils.isEmpty(response.getMessage())) {
					UIUtils.showToast(context, response.getMessage());
				}
			}
			break;
			}
		}
	}
}
