/*
 * Location callbacks plus hooks for enabling location or requesting permission.
 */
package com.ralvafen.paysdk.location;

import android.location.LocationListener;

public interface MyLocationListener extends LocationListener {
    void openLocation();

    void requestPermission();
}
