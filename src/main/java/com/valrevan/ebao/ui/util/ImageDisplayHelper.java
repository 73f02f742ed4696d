/*
 * Holds one eagerly created set of Universal Image Loader display options and builds image and
 * thumbnail URLs from ids. The three option sets differ mainly in their placeholder, shown while
 * loading, for empty URIs and on failure: a hospital drawable, a transparent color, and an avatar
 * drawable. All three cache in memory and on disk and subsample by integer factors.
 */
package com.valrevan.ebao.ui.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valrevan.kf.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageDisplayHelper {
    /**
     * Created at class load, so the options exist before any caller reaches getInstance.
     */
    private static final ImageDisplayHelper INSTANCE = new ImageDisplayHelper();
    public DisplayImageOptions imageOptions;
    public DisplayImageOptions colorPlaceholderOptions;
    public DisplayImageOptions avatarOptions;

    private ImageDisplayHelper() {
        initOptions();
    }

    public static ImageDisplayHelper getInstance() {
        return INSTANCE;
    }

    private void initOptions() {

        // RGB_565 decodes at two bytes per pixel instead of four and drops alpha.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.find_hospital)
                .showImageForEmptyUri(R.drawable.find_hospital).showImageOnFail(R.drawable.find_hospital).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();

        colorPlaceholderOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.transparentcolor)
                .showImageForEmptyUri(R.color.transparentcolor).showImageOnFail(R.color.transparentcolor).considerExifParams(true)
                .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
        avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.touxiang)
                .showImageForEmptyUri(R.drawable.touxiang).showImageOnFail(R.drawable.touxiang).considerExifParams(true).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public static String buildImageUrl(String imageId) {
        // Empty ids and the literal text "null" in any letter case return an empty string rather
        // than a URL; any other id replaces the {image_id} placeholder, so "42" ends the path in
        // "42.htm".
        if (TextUtils.isEmpty(imageId) || "null".equalsIgnoreCase(imageId)) {
            return "";
        }
        return "http://images.example/app/common/image/{image_id}.htm".replace("{image_id}", imageId);
    }

    public static String buildThumbUrl(String imageId) {
        if (TextUtils.isEmpty(imageId) || "null".equalsIgnoreCase(imageId)) {
            return "";
        }
        return "http://images.example/app/common/thumbimage/{image_id}.htm".replace("{image_id}", imageId);
    }

}
