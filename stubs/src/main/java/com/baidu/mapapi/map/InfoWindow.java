/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), a vendor SDK with native libraries that cannot load here: a map that keeps its state and shows nothing. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/** A view shown above a map position, yOffset pixels away. */
public class InfoWindow {

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
