/* Stand-in for the Baidu geocoder (not served): a reverse geocode answers, asynchronously on the
 * main thread, with the nearest place of the stand-in's table (search.core.Places) within the
 * option's radius, or with a RESULT_NOT_FOUND error. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) {
            return false;
        }
        // Looks up only the fixed Places table within the option's radius, where Baidu's GeoCoder
        // asks its online service; a point farther than the radius from every row gives
        // RESULT_NOT_FOUND.
        int row = Places.nearest(option.location.latitude, option.location.longitude, option.radius);
        ReverseGeoCodeResult result;
        if (row < 0) {
            result = new ReverseGeoCodeResult(null, null, null);
            result.error = ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result = new ReverseGeoCodeResult(Places.address(row) + Places.name(row),
                    new ReverseGeoCodeResult.AddressComponent(Places.city(row)), option.location);
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
