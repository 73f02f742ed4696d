/*
 * Encrypts and decrypts preference values with a key derived from a seed. Both directions hash the
 * seed the same way, use one cipher mode and send the bytes through hex, so decrypt(seed,
 * encrypt(seed, s)) returns s. Empty input short-circuits to "" both ways.
 */
package com.ralvafen.paysdk.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values kept in the SDK's preferences. The AES key is the first 16 bytes of the
 * SHA-256 of the seed, so the same seed always gives the same key on every device and Android
 * version. Values are hex strings; null or empty text is stored as "".
 */
public class AESEncryptor {

	public static String encrypt(String seed, String cleartext) throws Exception {
		if (cleartext == null || cleartext.length() == 0) {
			return "";
		}
		// ECB takes no iv, so the same seed and text always give the same hex.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key(seed));
		return toHex(cipher.doFinal(cleartext.getBytes("UTF-8")));
	}

	public static String decrypt(String seed, String encrypted) throws Exception {
		if (encrypted == null || encrypted.length() == 0) {
			return "";
		}
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key(seed));
		return new String(cipher.doFinal(fromHex(encrypted)), "UTF-8");
	}

	private static SecretKeySpec key(String seed) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
		// Only the first 16 of the 32 digest bytes are used, which gives a 128-bit AES key.
		return new SecretKeySpec(digest, 0, 16, "AES");
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The mask stops negative bytes from sign-extending; byte -1 prints as "ff".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	private static byte[] fromHex(String hex) {
		// Expects an even length; with an odd length the last hex digit is dropped (5 characters
		// give 2 bytes).
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
