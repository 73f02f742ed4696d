package com.valrevan.ebao.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Description: 读取文件末尾存放的 UTF-8 字符串；文件最后 2 个字节（小端）为字符串的字节长度，
 * 字符串紧挨在这 2 个字节之前。<br/>
 */
class TailStringReader {

    public static String readTrailingString(File file){
        String feedbackResult = null;
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long length = raf.length();
            byte[] lengthInfo = new byte[2];
            raf.seek(length - lengthInfo.length);
            raf.readFully(lengthInfo);
            // The length is read as a signed short, so the largest usable value is 32767 bytes. A
            // larger value read as negative makes the array allocation throw an exception that is
            // not caught.
            short binNumCodeLength = bytesToShort(lengthInfo);
            byte[] binNumCode = new byte[binNumCodeLength];
            // The string ends right before the 2 length bytes. For a 100-byte file with length 20,
            // the string covers bytes 78 to 97.
            raf.seek(length - lengthInfo.length - binNumCode.length);
            raf.readFully(binNumCode);
            // If an IOException occurs, null is returned. The file is closed on every path.
            feedbackResult = new String(binNumCode,"utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return feedbackResult;
    }

    /**
     * 字节传换为short类型
     * @param target 字节
     * @return the short value.
     */
    private static short bytesToShort(byte[] target){
        ByteBuffer bb = ByteBuffer.allocate(2);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        // Little-endian means byte 0 is the low byte, so {0x14, 0x00} gives 20.
        bb.put(target[0]);
        bb.put(target[1]);
        return bb.getShort(0);
    }

    /**
     * short类型传换为字节
     * @param target short target.
     * @return
     */
    public static byte[] shortToBytes(short target){
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(target);
        // flip only moves the position back. array() returns the whole backing array in any case.
        buffer.flip();//need flip
        return buffer.array();
    }

}
