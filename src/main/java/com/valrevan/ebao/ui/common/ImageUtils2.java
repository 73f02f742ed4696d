/*
 * Two static helpers for the photo upload screens that share no state: one turns a picked image
 * URI into a file path, and the other decodes that file at a reduced size.
 */
package com.valrevan.ebao.ui.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Bitmap helpers for the photo upload screens.
 */
public class ImageUtils2 {

    /**
     * Decodes the file scaled down by a power of two so that it is not much larger than
     * reqWidth x reqHeight; a size of 0 or less means no limit on that side.
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the next halving would still keep a side at or above its limit.
        // For example, 4000x3000 with limits of 1000x1000 stops at 4 and decodes 1000x750. With
        // both limits at 0 or less the loop never runs and the full size is decoded.
        while ((reqWidth > 0 && options.outWidth / (sample * 2) >= reqWidth)
                || (reqHeight > 0 && options.outHeight / (sample * 2) >= reqHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** File path of a picked image: a file: URI's path, or the media store's DATA column. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when the query throws, returns no cursor or has no row; the URI's own path is
        // returned then.
        return uri.getPath();
    }
}
