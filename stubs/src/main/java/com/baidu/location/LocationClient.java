/* Stand-in for the Baidu Location SDK (com.baidu.location), a vendor SDK with native libraries that cannot load here: the location comes from the system property "stub.location" ("latitude,longitude"); with none set, no fix is ever reported. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String LOCATION_PROPERTY = "stub.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * Of the option, only the scan span is ever read here; coorType, openGps and the other
     * settings change nothing.
     */
    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts reporting: one fix now, then one each scan span (if above 0) until stop. */
    public void start() {
        started = true;
        report();
    }

    /** Asks for one more fix while started. */
    public void requestLocation() {
        if (started) {
            report();
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void report() {
        final BDLocation location = readLocation();
        if (location == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
                if (started && option.getScanSpan() > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            report();
                        }
                    }, option.getScanSpan());
                }
            }
        });
    }

    private static BDLocation readLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || !value.contains(",")) {
            return null;
        }
        try {
            String[] parts = value.split(",");
            BDLocation location = new BDLocation();
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            // The radius is always 30 in this stub, whatever the fix.
            location.setRadius(30f);
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
