/*
 * Provides package-private byte helpers: a bounds check for array ranges, byte-order reversal for
 * 16- and 32-bit values, throwing a checked exception without declaring it, and comparing two byte
 * ranges.
 */
package com.pingan.ai.util.bytes;

import java.nio.charset.Charset;

final class Bytes {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     *检查偏移量
     */
    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // OR-ing offset and count is negative if either is negative. Comparing arrayLength -
        // offset with count avoids overflowing offset + count. For example, length 10, offset 8
        // and count 3 throw because 10 - 8 = 2 < 3.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
        }
    }

    /**
     *16个比特位的转换
     */
    public static short reverseBytesShort(short s){
        // Masking to 0xFFFF stops sign extension, so 0x1234 becomes 0x3412, and 0xFF00 becomes
        // 0x00FF.
        int i = s & 0xFFFF;
        return (short) ((i & 0xFF) << 8 | (i & 0xFF00) >>> 8);
    }

    /**
     * 返回一个int类型的保存相同的转换32-bit数值
     */
    public static int reverseBytesInt(int i) {
        // Unsigned shifts keep the top byte from sign-extending: 0x11223344 becomes 0x44332211.
        return (i & 0xFF000000) >>> 24
                | (i & 0xFF0000) >>> 8
                | (i & 0xFF00) << 8
                | (i & 0xFF) << 24;
    }

    public static void sneakyThrow(Throwable t) {
        // Setting T to RuntimeException lets any Throwable, checked or not, leave without a throws
        // clause; erasure makes the cast a no-op.
        Bytes.<RuntimeException>sneakyThrow2(t);
    }

    /**
     * 抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow2(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * 检查范围内是否相等
     */
    public static boolean rangesEqual(byte[] a, int aOffset, byte[] b, int bOffset, int len) {
        // Indexes are not checked, so ranges past either array end throw
        // ArrayIndexOutOfBoundsException; a len of zero or less returns true.
        for (int i = 0; i < len; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }
}
