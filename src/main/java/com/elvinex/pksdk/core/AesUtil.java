/*
 * Does AES in CBC mode with PKCS5 padding and the fixed default IV. encrypt turns UTF-8 text into
 * Base64 and decrypt reverses this, both through aesCrypt, which returns null on any failure.
 */
package com.elvinex.pksdk.core;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    static String defaultIv="0102030405060708";
    /**
     * 加密
     */
    public static String encrypt(String data, String key){
        return aesCrypt(data,key,defaultIv.getBytes(),Cipher.ENCRYPT_MODE);
    }

    /**
     * Key bytes come from the platform default charset and must form a valid AES key length of 16,
     * 24 or 32 bytes, and iv must be 16 bytes; otherwise init throws and null is returned.
     */
    public static String aesCrypt(String data, String key,byte[] iv,int operation){
        try {
            boolean isEncrypt=operation==Cipher.ENCRYPT_MODE;
            byte[] decoded = isEncrypt?data.getBytes("UTF-8"): Base64.decode(data, Base64.DEFAULT);
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(operation, keyspec,ivSpec);
            byte[] result = cipher.doFinal(decoded);
            // Base64.DEFAULT adds line breaks to the output, and on decrypt the same flag accepts
            // input with or without them.
            return isEncrypt?new String(Base64.encode(result, Base64.DEFAULT)):new String(result, "UTF-8");
        }catch (Exception e){
            Log.e("aes error:",e.getMessage());
            return null;
        }

    }
    /**
     * 解密
     */


    public static String decrypt(String data, String key){
        return aesCrypt(data,key,defaultIv.getBytes(),Cipher.DECRYPT_MODE);
    }

}
