package com.valrevan.secrity.codec;

import java.nio.charset.Charset;

/**
 * 字符串与字节之间的 UTF-8 转换
 */
public class CodecSupport {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private CodecSupport() {
    }

    public static byte[] toBytes(String source) {
        return source.getBytes(UTF_8);
    }

    public static String toString(byte[] bytes) {
        return new String(bytes, UTF_8);
    }
}
