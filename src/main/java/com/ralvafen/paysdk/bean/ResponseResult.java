/*
 * The envelope fields are stored as plain strings; nothing in this class decrypts or verifies
 * them, and the result code and description come from BaseEntity.
 */
package com.ralvafen.paysdk.bean;

/**
 * Gateway envelope: data is AES-encrypted, keys holds the RSA-wrapped AES key/iv, sign signs the plain data.
 */
public class ResponseResult extends BaseEntity {

	private String keys;
	private String sign;
	private String data;

	public String getKeys() {
		return keys;
	}

	public void setKeys(String keys) {
		this.keys = keys;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
