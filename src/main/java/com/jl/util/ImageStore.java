/*
 * Holds the cache folder for images waiting to be uploaded, and writes bitmaps to files as JPEG.
 */
package com.jl.util;

import android.graphics.Bitmap;

import com.jl.application.AndroidApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 待上传图片的存放目录与保存
 */
public class ImageStore {

    /**
     * 缓存下的 upload 目录
     */
    public static String uploadPath = AndroidApplication.getInstance().getCacheDirPath("upload");

    private ImageStore() {
    }

    /**
     * 以 JPEG（质量 80）写入文件
     */
    public static void saveBitmapToFile(Bitmap bitmap, File file) throws IOException {
        // FileOutputStream truncates an existing file. The stream is closed in finally, so a
        // failing compress or flush does not leave the file handle open.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
