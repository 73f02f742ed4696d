/* Stand-in for the Baidu Location SDK (com.baidu.location), a vendor SDK with native libraries that cannot load here: the location comes from the system property "stub.location" ("latitude,longitude"); with none set, no fix is ever reported. */
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
