/*
 * Receives taps on the map and on points of interest for MapActivity. Both callbacks are empty, so
 * taps change nothing.
 */
package com.valvatec.self.album.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

public final class MapClickListener implements BaiduMap.OnMapClickListener {

    MapClickListener() {
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }
}
