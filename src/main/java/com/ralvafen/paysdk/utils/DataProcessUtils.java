/*
 * Builds and opens gateway envelopes with RSA and AES. To send, the caller signs the JSON with
 * sign, takes a new pair from getKeyIv(), encrypts the JSON with aesEncrypt and wraps the pair
 * with rsaEncrypt. To read an answer, getKeyIv(keys, privKey) unwraps the pair, aesDecrypt opens
 * the data and checkSign verifies it. Keys are parsed anew on every call.
 */
package com.ralvafen.paysdk.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Gateway message crypto. A request's JSON is signed (SHA1withRSA) with the merchant private key
 * (shsy, Base64 PKCS#8) and AES/CBC-encrypted with a fresh 16-character key and iv; "key + iv" is
 * RSA-encrypted (PKCS#1) with the platform public key (ybgy, Base64 X.509). An answer comes the
 * other way round: its key/iv are unwrapped with shsy and its signature is checked with ybgy. All
 * binary values travel as Base64 without line breaks.
 */
public class DataProcessUtils {

	private static final String SIGN_ALGORITHM = "SHA1WithRSA";
	private static final String RSA = "RSA/ECB/PKCS1Padding";
	private static final String AES = "AES/CBC/PKCS5Padding";
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	/**
	 * Key and iv are each 16 ASCII characters, so in UTF-8 they are exactly the 16 bytes an
	 * AES-128 key and a CBC iv need.
	 */
	private static final int KEY_LENGTH = 16;
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String sign(String data, String privKey) throws Exception {
		Signature signature = Signature.getInstance(SIGN_ALGORITHM);
		signature.initSign(privateKey(privKey));
		signature.update(data.getBytes("UTF-8"));
		return encode(signature.sign());
	}

	public static boolean checkSign(String data, String sign, String pubKey) throws Exception {
		Signature signature = Signature.getInstance(SIGN_ALGORITHM);
		signature.initVerify(publicKey(pubKey));
		signature.update(data.getBytes("UTF-8"));
		return signature.verify(decode(sign));
	}

	/**
	 * A new random AES key and iv: {key, iv}.
	 */
	public static String[] getKeyIv() {
		// Two separate draws, so the key and the iv are chosen independently.
		return new String[]{randomString(), randomString()};
	}

	/**
	 * Unwraps the {key, iv} of an answer with the merchant private key.
	 */
	public static String[] getKeyIv(String keys, String privKey) throws Exception {
		Cipher cipher = Cipher.getInstance(RSA);
		cipher.init(Cipher.DECRYPT_MODE, privateKey(privKey));
		String keyIv = new String(cipher.doFinal(decode(keys)), "UTF-8");
		// The unwrapped text is key then iv, split at 16 characters, which matches the key+iv
		// string that rsaEncrypt builds.
		return new String[]{keyIv.substring(0, KEY_LENGTH), keyIv.substring(KEY_LENGTH)};
	}

	public static String rsaEncrypt(String key, String iv, String pubKey) throws Exception {
		Cipher cipher = Cipher.getInstance(RSA);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey(pubKey));
		// Key and iv together are 32 bytes, which are encrypted as one RSA block.
		return encode(cipher.doFinal((key + iv).getBytes("UTF-8")));
	}

	public static String aesEncrypt(String data, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance(AES);
		// The key and iv strings are used as their raw UTF-8 bytes, not decoded from Base64.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
				new IvParameterSpec(iv.getBytes("UTF-8")));
		return encode(cipher.doFinal(data.getBytes("UTF-8")));
	}

	public static String aesDecrypt(String data, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance(AES);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
				new IvParameterSpec(iv.getBytes("UTF-8")));
		return new String(cipher.doFinal(decode(data)), "UTF-8");
	}

	private static PrivateKey privateKey(String key) throws Exception {
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decode(key)));
	}

	private static PublicKey publicKey(String key) throws Exception {
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode(key)));
	}

	private static String randomString() {
		StringBuilder sb = new StringBuilder(KEY_LENGTH);
		for (int i = 0; i < KEY_LENGTH; i++) {
			// SecureRandom picks each character from the 62 letters and digits in CHARS.
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

	private static String encode(byte[] bytes) {
		// NO_WRAP keeps the output on one line for JSON; decode uses DEFAULT, which also accepts
		// input with line breaks.
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	private static byte[] decode(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}
}
