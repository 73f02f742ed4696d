/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), a vendor SDK with native libraries that cannot load here: a map that keeps its state and shows nothing. */
package com.baidu.mapapi.map;

/** A marker image, named by its drawable resource id. */
public class BitmapDescriptor {

    private int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        resourceId = 0;
    }
}
