/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), a vendor SDK with native libraries that cannot load here: a map that keeps its state and shows nothing. */
package com.baidu.mapapi.map;

/** Something added to the map with BaiduMap.addOverlay. */
public abstract class Overlay {
}
