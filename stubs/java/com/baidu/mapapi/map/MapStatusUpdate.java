/* Stand-in for the Baidu Map SDK (not served): a plain map view that keeps the state it is given; nothing is drawn or fetched. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
