/*
 * Carries raw response bytes; code and message keep their defaults of 0 and null.
 */
package com.valrevan.app.vo.base;

/**
 * 未指定解析类型时的原始响应字节（如图形验证码图片）。
 */
public class ByteEntity extends BaseEntity {
	private byte[] dataByte;

	public ByteEntity(byte[] dataByte) {
		// The array is stored as passed, so later changes to it show through getDataByte.
		this.dataByte = dataByte;
	}

	public byte[] getDataByte() {
		return dataByte;
	}
}
