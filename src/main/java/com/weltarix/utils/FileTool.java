package com.weltarix.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Model files: the detectors read them from &lt;base&gt;/assets/, copied there from the app's assets.
 */
public class FileTool {

    /** Copies the files at the root of the app's assets into basePath/assets/ (existing files are kept). */
    public static void copyAssetFiles(Context context, String basePath) {
        AssetManager assets = context.getAssets();
        File dir = new File(basePath, "assets");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            String[] names = assets.list("");
            if (names == null) {
                return;
            }
            for (String name : names) {
                File target = new File(dir, name);
                if (target.exists()) {
                    continue;
                }
                InputStream in;
                try {
                    in = assets.open(name);
                } catch (IOException e) {
                    continue; // a folder, not a file
                }
                OutputStream out = new FileOutputStream(target);
                boolean done = false;
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    done = true;
                } finally {
                    if (!done) {
                        target.delete();
                    }
                    in.close();
                    out.close();
                }
            }
        } catch (IOException e) {
            LogManager.e("FileTool", "copyAssetFiles: " + e);
        }
    }

    /** The path when the file exists, else an empty string. */
    public static String TestFileExist(String path) {
        return path != null && new File(path).isFile() ? path : "";
    }
}
