/*
 * Chooses a "picture" folder for captured images, on external storage when it is mounted and
 * otherwise under the app cache directory, and creates that folder if it is absent. Callers use
 * the returned path to store images and can later empty it of .jpg files with deleteAllJPG.
 */
package com.bh.hnfaceidentification.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class ImagePathInit {
    // 如果外部存储可用返回true
    public static boolean checkSDCard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static String setMkdir(Context context ) {
        String path;
        if (checkSDCard()) {
            path = Environment.getExternalStorageDirectory() + File.separator
                    + "picture";
        } else {
            path = context.getCacheDir().getAbsolutePath() + File.separator
                    +"picture";
        }
        File  file = new File(path);
        // The result of mkdirs is only logged, and the path is returned whether or not the folder
        // could be created.
        if (!file.exists()) {
            Log.e("file", "目录创建成功 " +  file.mkdirs());
        } else {
            Log.e("file", "目录创建失败");
        }
        return path;
    }

    public static void deleteAllJPG(String path) {
        File f = new File(path);// 定义文件路径         
        File[] files = f.listFiles();// 声明目录下所有的文件 files[];
        // listFiles gives null when the path is not a readable directory, and then nothing is
        // deleted.
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
            // Only an exact ".jpg" or ".JPG" ending on the full path matches, so a file ending in
            // ".Jpg" is kept.
            if (files[i].toString().endsWith(".jpg") || files[i].toString().endsWith(".JPG")){// 判断是否为jpg结尾
                files[i].delete();// 删除JPG文件
            }
        }

    }
}
