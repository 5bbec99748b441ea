/* Stand-in for the Baidu Map SDK (not served): a plain map view that keeps the state it is given; nothing is drawn or fetched. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Empty here, while the map SDK's MapView frees its map resources in onDestroy.
     */
    public void onDestroy() {
    }
}
