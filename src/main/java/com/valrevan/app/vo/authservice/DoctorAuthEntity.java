/*
 * Carries one restURL string, which its getter returns raw, with no formatString call, unlike the
 * String getters in the other files.
 */
package com.valrevan.app.vo.authservice;

import com.valrevan.app.vo.base.BaseEntity;

public class DoctorAuthEntity extends BaseEntity {
	private String restURL;

	public String getRestURL() {
		return restURL;
	}

	public void setRestURL(String restURL) {
		this.restURL = restURL;
	}
}
