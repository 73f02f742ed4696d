/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), a vendor SDK with native libraries that cannot load here: a map that keeps its state and shows nothing. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A point of interest on the map. */
public class MapPoi {

    public String name;
    public LatLng position;
}
