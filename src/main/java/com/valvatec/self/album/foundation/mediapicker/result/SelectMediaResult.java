/*
 * Holds one picker outcome: a request code fixed at construction and an owned list of chosen items
 * that setResultData fills and marks ready.
 */
package com.valvatec.self.album.foundation.mediapicker.result;

import androidx.annotation.NonNull;

import com.valvatec.self.album.foundation.mediapicker.MediaItem;

import java.util.ArrayList;

// 获取结果
public final class SelectMediaResult {
    private final int requestCode;
    private final ArrayList<MediaItem> resultData;
    private boolean resultReady;

    public SelectMediaResult(int requestCode) {
        this.requestCode = requestCode;
        resultData = new ArrayList<>();
    }

    /**
     * Replaces any earlier entries with those from data and sets the flag even for an empty list.
     */
    public final void setResultData(@NonNull ArrayList<MediaItem> data) {
        resultReady = true;
        resultData.clear();
        resultData.addAll(data);
    }

    @NonNull
    public final ArrayList<String> getResultPaths() {
        ArrayList<String> pathList = new ArrayList<>();
        for (MediaItem mediaItem : resultData) {
            pathList.add(mediaItem.getPath());
        }
        return pathList;
    }

    /**
     * Throws IndexOutOfBoundsException when no items are held; the contract only stores non-empty
     * lists, so check isResultReady first.
     */
    @NonNull
    public final MediaItem getFirstResult() {
        return resultData.get(0);
    }

    public final boolean isResultReady() {
        return resultReady;
    }

    public final int getRequestCode() {
        return requestCode;
    }
}
