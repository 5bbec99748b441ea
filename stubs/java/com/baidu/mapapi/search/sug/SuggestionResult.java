/* Stand-in for the Baidu search SDK (not served): the places a search found. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
        if (suggestions.isEmpty()) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        private final String key;
        private final String city;
        private final String address;
        private final LatLng pt;

        /**
         * Key, city, address and point only; Baidu's SuggestionInfo also has uid and district.
         */
        SuggestionInfo(String key, String city, String address, LatLng pt) {
            this.key = key;
            this.city = city;
            this.address = address;
            this.pt = pt;
        }

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public LatLng getPt() {
            return pt;
        }
    }
}
