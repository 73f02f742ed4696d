/* Stand-in for the Baidu Location SDK (com.baidu.location), a vendor SDK with native libraries that cannot load here: the location comes from the system property "stub.location" ("latitude,longitude"); with none set, no fix is ever reported. */
package com.baidu.location;

public class LocationClientOption {

    private boolean openGps;
    private String coorType = "gcj02";
    private int scanSpan;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private boolean locationNotify;
    private boolean ignoreKillProcess = true;

    public enum LocationMode {
        /**
         * Only this mode exists in this stub; the real enum also has Battery_Saving and
         * Device_Sensors.
         */
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    int getScanSpan() {
        return scanSpan;
    }
}
