// Stand-in for the live-detect SDK's picture files (com.livedetect.utils.FileUtils): saves, loads, crops
// and deletes the pictures of a detection under <external storage>/livedetect.
package com.livedetect.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;

import com.dravelin.facedetectv1small.FaceDetect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public interface FileCallback {
        void onResult();
    }

    /** Size of the camera frames the detection works on. */
    static final int FRAME_WIDTH = 480;
    static final int FRAME_HEIGHT = 640;

    private static int mSaveBitmapIndex;
    private static int tmpIndex;

    public static String getCachePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "livedetect/cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getBestPicPathForSdcard() {
        return getCachePath() + File.separator + "best.jpg";
    }

    public static void setmSaveBitmapIndex(int index) {
        mSaveBitmapIndex = index;
    }

    public static void setTmpIndex(int index) {
        tmpIndex = index;
    }

    /** Saves an NV21 camera frame as &lt;cache&gt;/&lt;index&gt;.jpg, then reports. */
    public static void savePicByBlur(byte[] nv21, FileCallback callback) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, FRAME_WIDTH, FRAME_HEIGHT, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, FRAME_WIDTH, FRAME_HEIGHT), 90, out);
        write(out.toByteArray(), getCachePath() + File.separator + mSaveBitmapIndex + ".jpg");
        if (callback != null) {
            callback.onResult();
        }
    }

    public static void deleteFile(String dir, String name) {
        new File(dir, name).delete();
    }

    public static Bitmap getBitmapByPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Loads a picture at 1/scale of its size. */
    public static Bitmap getBitmapByPathAndScale(String path, int scale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale < 1 ? 1 : scale;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The face box of the picture at path, or null when the picture cannot be read. */
    public static Bitmap getCutImage(String path, FaceDetect.FaceBox box) {
        Bitmap bm = BitmapFactory.decodeFile(path);
        if (bm == null) {
            return null;
        }
        int left = Math.max(0, box.left);
        int top = Math.max(0, box.top);
        int right = Math.min(bm.getWidth(), box.right);
        int bottom = Math.min(bm.getHeight(), box.bottom);
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bm, left, top, right - left, bottom - top);
    }

    public static byte[] getByteForUVCYuvtoRgb() {
        return new byte[FRAME_WIDTH * FRAME_HEIGHT * 4];
    }

    public static void saveImageByByteAndPath(byte[] data, String path) {
        write(data, path);
    }

    public static void bitmapToJpeg(Bitmap bitmap, String path) {
        savePicBySizeAndPath(bitmap, 10, path);
    }

    /** Saves a bitmap as JPEG; quality is given in tenths (6 = 60%). */
    public static void savePicBySizeAndPath(Bitmap bitmap, int quality, String path) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, Math.min(100, quality * 10), out);
        write(out.toByteArray(), path);
    }

    private static void write(byte[] data, String path) {
        FileOutputStream out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            LogUtil.i("FileUtils", "write " + path + ": " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
