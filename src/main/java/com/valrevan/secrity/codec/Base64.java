package com.valrevan.secrity.codec;

/**
 * Base64 编解码（标准字母表，不换行）
 */
public class Base64 {

    private Base64() {
    }

    public static String encodeToString(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        return android.util.Base64.decode(base64, android.util.Base64.NO_WRAP);
    }
}
