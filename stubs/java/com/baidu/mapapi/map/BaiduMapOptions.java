/* Stand-in for the Baidu Map SDK (not served): a plain map view that keeps the state it is given; nothing is drawn or fetched. */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }
}
