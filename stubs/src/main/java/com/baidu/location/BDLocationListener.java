/* Stand-in for the Baidu Location SDK (com.baidu.location), a vendor SDK with native libraries that cannot load here: the location comes from the system property "stub.location" ("latitude,longitude"); with none set, no fix is ever reported. */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
