/*
 * Copies a file into memory in 4 KB chunks and returns the bytes.
 */
package com.bh.hnfaceidentification.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a picture file for sending.
 */
public class ByteBase64 {
	/** The bytes of the file at path; empty when it cannot be read. */
	public static byte[] getBytes(String path) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		FileInputStream in = null;
		try {
			in = new FileInputStream(path);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			// A read that fails partway leaves the bytes read so far in out, and those are
			// returned rather than an empty array.
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
		return out.toByteArray();
	}
}
