/* Stand-in for the Baidu search SDK (not served): receives a place search's result. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
