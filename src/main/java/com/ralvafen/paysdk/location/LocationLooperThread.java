/*
 * Delivers location updates to a MyLocationListener from a dedicated Looper thread. The
 * constructor binds a Handler to the calling thread and starts the thread. run() prepares a
 * Looper, registers with the system LocationManager for the GPS and/or network providers chosen by
 * UseProvider, posts openLocation or requestPermission when needed, and then loops. Every system
 * callback is re-posted to the client Handler, so the listener runs on the thread that created
 * this object. mLock and mClosed coordinate close(), called from another thread, with run().
 */
package com.ralvafen.paysdk.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class LocationLooperThread extends Thread {

    /**
     * Same value as Thread.NORM_PRIORITY.
     */
    private final static int THREAD_PRIORITY = 5;

    private final MyLocationListener mClientLocationListener;
    private final Handler mClientHandler;
    private Location mLastLocation;
    private final LocationManager.UseProvider mUseProvider;
    private final Context mContext;
    private final long mMinTimeGpsProvider, mMinTimeNetProvider;
    private Looper mLooper;
    /**
     * Guards mClosed and mLooper, which run() and close() read and write from different threads.
     */
    private final Object mLock = new Object();
    private boolean mClosed;
    private Handler mOwnHandler;
    private final android.location.LocationManager mLocationManager;


    /**
     * Registered with mLooper in run(), so these callbacks arrive on this thread, not the
     * client's.
     */
    private LocationListener mOwnLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(final Location location) {

            mClientHandler.post(new Runnable() {

                @Override
                public void run() {
                    // A copy of the Location is handed over, since the post runs later on another
                    // thread.
                    mClientLocationListener.onLocationChanged(new Location(location));
                }
            });
        }

        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras) {

            mClientHandler.post(new Runnable() {

                @Override
                public void run() {
                    mClientLocationListener.onStatusChanged(provider, status, extras);
                }
            });

        }

        @Override
        public void onProviderEnabled(final String provider) {
            mClientHandler.post(new Runnable() {

                @Override
                public void run() {
                    mClientLocationListener.onProviderEnabled(provider);
                }
            });
        }

        @Override
        public void onProviderDisabled(final String provider) {
            mClientHandler.post(new Runnable() {

                @Override
                public void run() {
                    mClientLocationListener.onProviderDisabled(provider);
                }
            });

        }
    };


    LocationLooperThread(Context context, LocationManager.UseProvider useProvider, long minTimeGpsProvider, long minTimeNetProvider, MyLocationListener listener) {
        mContext = context;
        // The no-argument Handler binds to the constructing thread's Looper, so the constructor
        // must run on a thread that has one.
        mClientHandler = new Handler();
        mLocationManager = (android.location.LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mUseProvider = useProvider;
        mMinTimeGpsProvider = minTimeGpsProvider;
        mMinTimeNetProvider = minTimeNetProvider;
        mClientLocationListener = listener;
        // start() comes last so every final field is assigned before run() reads it.
        start();
    }

    @Override
    public void run() {

        setPriority(THREAD_PRIORITY);
        // prepare() must come before myLooper(), which otherwise returns null for this thread.
        Looper.prepare();
        synchronized (mLock) {
            // close() already ran before any Looper existed, so the thread exits without
            // registering.
            if (mClosed) {
                return;
            }
            mLooper = Looper.myLooper();
        }
        boolean gpsAvailable = false;
        boolean permission = false;
        if (mUseProvider == LocationManager.UseProvider.GPS || mUseProvider == LocationManager.UseProvider.GPS_AND_NET) {
            try {
                if (mLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                    gpsAvailable = true;
                    // Minimum distance is 0, so only the time interval throttles GPS updates.
                    mLocationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, mMinTimeGpsProvider, 0, mOwnLocationListener, mLooper);
                    // Reached only when the request returned without a SecurityException.
                    permission = true;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        try {
            if (mLocationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
                if (mUseProvider == LocationManager.UseProvider.NET || mUseProvider == LocationManager.UseProvider.GPS_AND_NET) {
                    // Despite its name, gpsAvailable is also set for the network provider; it
                    // means some requested provider was enabled.
                    gpsAvailable = true;
                    mLocationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, mMinTimeNetProvider, 0, mOwnLocationListener, mLooper);
                    permission = true;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Two outcomes are reported. If no requested provider is enabled, openLocation is called.
        // If a provider is enabled but no request succeeded, requestPermission is called. With
        // GPS_AND_NET, GPS enabled and permission missing, gpsAvailable ends true and permission
        // false, so requestPermission is posted.
        if (mClientLocationListener != null) {
            if (!gpsAvailable) {
                mClientHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        mClientLocationListener.openLocation();
                    }
                });
            } else if (!permission) {
                mClientHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        mClientLocationListener.requestPermission();
                    }
                });
            }
        }
        synchronized (mLock) {
            // close() may have come during registration, after its own removeUpdates, so updates
            // are removed again here and the loop is never entered.
            if (mClosed) {
                try {
                    mLocationManager.removeUpdates(mOwnLocationListener);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        // Blocks until close() calls quit() on this Looper.
        Looper.loop();
    }

    /**
     * mLooper is set only after run() starts; if close() comes first, run() sees the closed flag
     * and ends without looping.
     */
    public void close() {
        Looper looper;
        synchronized (mLock) {
            // Set under the lock, so run() either sees the flag before storing mLooper or has
            // already stored mLooper for this read.
            mClosed = true;
            looper = mLooper;
        }
        try {
            // Removed outside the lock; if run() registers after this call, it removes the updates
            // again itself.
            mLocationManager.removeUpdates(mOwnLocationListener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (looper != null) {
            looper.quit();
        }
    }

}
