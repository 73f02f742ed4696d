/*
 * Computes the lowercase hex MD5 of a password's UTF-8 bytes. It also finds the app's cache
 * directory, preferring external storage, and creates named subfolders there on demand.
 */
package com.jl.util;

import android.content.Context;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码摘要（发送给服务器的是密码的 MD5 十六进制小写串）及缓存目录
 */
public class Encryptor {

    private Encryptor() {
    }

    public static String encrypt(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(password.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes negative bytes print as two hex digits, so byte -1
                // becomes "ff". %02x pads 0x0a to "0a", so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms always provide MD5 and UTF-8, so these exceptions are not expected
            // and are rethrown unchecked.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 应用缓存目录（外部缓存可用时优先）
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * 缓存目录下子目录的路径，不存在时创建
     */
    public static String getCacheDirPath(Context context, String dirName) {
        File dir = new File(getCacheDirectory(context), dirName);
        if (!dir.exists()) {
            // An existing folder is reused as is; otherwise mkdirs also creates any missing parent
            // folders.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
