/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), a vendor SDK with native libraries that cannot load here: a map that keeps its state and shows nothing. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
