package com.valrevan.pharmacy.sdk.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageDisOpt {
    private static DisplayImageOptions defaultOptions;

    /** Images of the pharmacy: cached in memory and on disk. */
    public static DisplayImageOptions getDefaultImgDisOpt() {
        if (defaultOptions == null) {
            defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return defaultOptions;
    }
}
