/*
 * Encrypts and decrypts with AES in CBC mode with PKCS7 padding, through the Bouncy Castle
 * provider, and creates random AES keys and 16-byte IVs. The string methods decode Base64 key, IV
 * and ciphertext, convert text with CodecSupport, and run the byte methods. The shared
 * secureRandom field feeds key and IV generation and can be replaced through the setter. Checked
 * crypto exceptions are rethrown as RuntimeException.
 */
package com.valrevan.secrity.crypto;

import com.valrevan.secrity.codec.Base64;
import com.valrevan.secrity.codec.CodecSupport;

import java.security.InvalidParameterException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AesCipher {

    /**
     * 密钥算法
     */
    private static final String ALGORITHM_NAME = "AES";

    /**
     * CBC needs an IV one block long, and the padding name is resolved by the "BC" provider rather
     * than the default JCE providers.
     */
    private static final String ALGORITHM_NAME_MODE = "AES/CBC/PKCS7Padding";

    /**
     * Key length in bits used by the no-argument generateKeyToBase64.
     */
    private static final int KEY_SIZE = 256;

    private static final String RANDOM_NUM_GENERATOR_ALGORITHM_NAME = "SHA1PRNG";

    private SecureRandom secureRandom = generateRandom();

    public AesCipher() {
        // 加入 BouncyCastleProvider 支持
        Security.addProvider(new BouncyCastleProvider());
    }

    private SecureRandom generateRandom() {

        SecureRandom random;
        try {
            // If the SHA1PRNG generator is unavailable, the platform default SecureRandom is used
            // instead.
            random = SecureRandom.getInstance(RANDOM_NUM_GENERATOR_ALGORITHM_NAME);
        } catch (NoSuchAlgorithmException e) {
            random = new SecureRandom();
        }

        return random;
    }

    private SecureRandom ensureSecureRandom() {
        SecureRandom random = getSecureRandom();
        // After setSecureRandom(null), each call builds a fresh generator instead of failing.
        return random == null ? generateRandom() : random;
    }

    /**
     * 生成密钥
     */
    public String generateKeyToBase64() {
        return Base64.encodeToString(generateSecretKey(KEY_SIZE).getEncoded());
    }

    /**
     * 生成密钥
     *
     * @param keysize 密钥长度，128 或者 192 256
     */
    public String generateKeyToBase64(int keysize) {
        return Base64.encodeToString(generateSecretKey(keysize).getEncoded());
    }

    public SecretKey generateSecretKey(int keysize) {
        KeyGenerator kg = null;
        try {
            kg = KeyGenerator.getInstance(ALGORITHM_NAME);
            // Sizes other than 128, 192 or 256 are rejected by the AES KeyGenerator and end up as
            // RuntimeException.
            kg.init(keysize, ensureSecureRandom());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidParameterException e) {
            throw new RuntimeException(e);
        }

        return kg.generateKey();
    }

    public String generateIvBytesToBase64() {
        return Base64.encodeToString(generateIvBytes());
    }

    public byte[] generateIvBytes() {
        // 16 bytes is the AES block size, which a CBC IV must match.
        byte[] iv = new byte[16];
        ensureSecureRandom().nextBytes(iv);
        return iv;
    }

    public String encrypt(String data, String base64Key, String base64_Iv) {
        // For example, 5 bytes of text are padded to one 16-byte block, so the Base64 result
        // encodes 16 bytes.
        byte[] encrypted = encrypt(CodecSupport.toBytes(data), Base64.decode(base64Key), Base64.decode(base64_Iv));
        return Base64.encodeToString(encrypted);
    }

    /**
     * 加密
     */
    public byte[] encrypt(byte[] data, byte[] keyBytes, byte[] ivBytes) {

        try {
            Key key = new SecretKeySpec(keyBytes, ALGORITHM_NAME);
            Cipher cipher = generateCipher();
            // The key length selects AES-128, 192 or 256; a key or IV of the wrong length makes
            // init fail.
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * 解密
     */
    public String decrypt(String base64EncodedCipherData, String base64Key, String base_64Iv) {

        // Decryption needs the same key and IV used to encrypt.
        byte[] decrypt = decrypt(Base64.decode(base64EncodedCipherData), Base64.decode(base64Key), Base64.decode(base_64Iv));
        return CodecSupport.toString(decrypt);
    }

    /**
     * 解密
     *
     * @param data     需要解密的数据
     * @param keyBytes base64 解码的密钥
     * @param ivBytes  base64 解码的 iv
     */
    public byte[] decrypt(byte[] data, byte[] keyBytes, byte[] ivBytes) {
        try {
            Key key = new SecretKeySpec(keyBytes, ALGORITHM_NAME);
            Cipher cipher = generateCipher();
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
            // doFinal strips the PKCS7 padding, and a wrong key or IV usually fails here on bad
            // padding.
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    private Cipher generateCipher() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        // A new Cipher is created for each call, so no cipher state is shared between calls.
        return Cipher.getInstance(ALGORITHM_NAME_MODE, "BC");
    }

    public void setSecureRandom(SecureRandom secureRandom) {
        this.secureRandom = secureRandom;
    }

    public SecureRandom getSecureRandom() {
        return secureRandom;
    }

}
