/*
 * Turns module logging on or off, and sets up the shared image loader with defaults unless it is
 * already set up, so a second init only updates the log switch.
 */
package com.valrevan.pharmacy.sdk;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valrevan.pharmacy.logger.Logger;

/**
 * Set-up of the pharmacy module, called once by the host application.
 */
public class PharmacySDKInit {
    public static void init(Context context, boolean logEnabled) {
        Logger.setEnabled(logEnabled);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }
}
