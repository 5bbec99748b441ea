/* Stand-in for the Baidu search SDK (not served): the address found for a position. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final String address;
    private final AddressComponent addressDetail;
    private final LatLng location;

    ReverseGeoCodeResult(String address, AddressComponent addressDetail, LatLng location) {
        this.address = address;
        this.addressDetail = addressDetail;
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }

    public static class AddressComponent {
        /**
         * Only the city here; Baidu's AddressComponent also carries province, district, street and
         * more.
         */
        public final String city;

        AddressComponent(String city) {
            this.city = city;
        }
    }
}
