/*
 * Keeps one LocationLooperThread per MyLocationListener in a HashMap, so a listener's updates can
 * be started, restarted and stopped by passing the listener.
 */
package com.ralvafen.paysdk.location;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LocationManager {
    private final Context mContext;
    private final Map<MyLocationListener, LocationLooperThread> mListener2Thread;


    public LocationManager(Context context) {
        mContext = context;
        mListener2Thread = new HashMap<>();
    }


    /**
     * @param useProvider
     * @param minTimeGpsProvider ms
     * @param minTimeNetProvider ms
     * @param listener
     */
    public void requestLocationUpdate(UseProvider useProvider,
                                      long minTimeGpsProvider, long minTimeNetProvider, MyLocationListener listener) {
        // A repeat request for the same listener closes its old thread first, so at most one
        // thread per listener is tracked.
        if (mListener2Thread.containsKey(listener)) {
            removeUpdates(listener);
        }
        // The thread starts itself and binds its Handler to the calling thread's Looper.
        LocationLooperThread thread = new LocationLooperThread(mContext, useProvider, minTimeGpsProvider, minTimeNetProvider, listener);
        mListener2Thread.put(listener, thread);
    }

    public void removeUpdates(MyLocationListener listener) {
        // remove() returns null for an unknown listener, which makes the call a no-op.
        LocationLooperThread thread = mListener2Thread.remove(listener);
        if (thread != null) {
            thread.close();
        }

    }

    public boolean isLocationEnable() {
        android.location.LocationManager manager = (android.location.LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // True if either provider is switched on; permission is not checked.
        return manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }

    public enum UseProvider {
        GPS, NET, GPS_AND_NET
    }
}
