/* Stand-in for the Baidu Map SDK (not served): a plain map view that keeps the state it is given; nothing is drawn or fetched. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    LatLng center;
    OnMapClickListener onMapClickListener;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Takes only the target and sets it at once, where the map SDK animates the move.
        center = update.target;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }
}
