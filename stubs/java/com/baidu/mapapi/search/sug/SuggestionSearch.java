/* Stand-in for the Baidu place search (not served): finds the places of the stand-in's table
 * (search.core.Places) whose name or address contains the keyword, inside the given city when
 * citylimit is set, and answers asynchronously on the main thread. */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option.keyword == null || option.keyword.isEmpty()) {
            return false;
        }
        // A plain substring match over the fixed table, where Baidu asks its online service; with
        // citylimit a city matches when either name contains the other, so "北京市" matches the rows
        // of "北京".
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (int i = 0; i < Places.count(); i++) {
            boolean inCity = !option.cityLimit || option.city == null
                    || option.city.contains(Places.city(i)) || Places.city(i).contains(option.city);
            if (inCity && (Places.name(i).contains(option.keyword) || Places.address(i).contains(option.keyword))) {
                found.add(new SuggestionResult.SuggestionInfo(Places.name(i), Places.city(i),
                        Places.address(i) + Places.name(i), Places.location(i)));
            }
        }
        SuggestionResult result = new SuggestionResult(found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    /** Releases the search; answers still on their way are not delivered. */
    public void destroy() {
        listener = null;
    }
}
