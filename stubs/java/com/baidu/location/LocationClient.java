/* Stand-in for the Baidu location client (a device; not served): on start() and then every
 * scanSpan ms it reports the platform LocationManager's last known location as a GPS fix (GPS
 * provider, when opened) or a network fix, with the city of the nearest place of the search
 * stand-in's table (search.core.Places); without a last known location it reports nothing. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        handler.post(this::report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation fix = lastFix();
        // Calls no listener when there is no fix or no permission, while the location SDK still
        // calls its listeners with an error locType.
        if (fix != null) {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
        if (option.scanSpan >= 1000) {
            handler.postDelayed(this::report, option.scanSpan);
        }
    }

    private BDLocation lastFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        int type = BDLocation.TypeGpsLocation;
        try {
            if (option.openGps) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                type = BDLocation.TypeNetWorkLocation;
            }
        } catch (SecurityException e) {
            return null;
        }
        if (location == null) {
            return null;
        }
        int row = Places.nearest(location.getLatitude(), location.getLongitude(), Double.MAX_VALUE);
        // Passes the platform coordinates as they are and fills in the city whatever needAddress
        // says, while the SDK converts to the set coorType and gives address fields only after
        // setIsNeedAddress(true).
        return new BDLocation(type, location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                location.getBearing(), row < 0 ? null : Places.city(row));
    }
}
