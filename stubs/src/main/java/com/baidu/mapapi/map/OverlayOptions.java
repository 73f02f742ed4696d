/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), a vendor SDK with native libraries that cannot load here: a map that keeps its state and shows nothing. */
package com.baidu.mapapi.map;

/** Options from which BaiduMap.addOverlay builds an Overlay. */
public abstract class OverlayOptions {

    abstract Overlay build();
}
