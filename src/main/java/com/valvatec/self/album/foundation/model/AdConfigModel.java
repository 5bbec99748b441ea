/*
 * Its fields have no setters, so only Gson's reflection fills them; an absent field stays 0 or
 * null.
 */
package com.valvatec.self.album.foundation.model;

/**
 * Answer of app-info/get, read by Gson: code 0 means success, data holds the ad config.
 */
public class AdConfigModel {
    private int code;
    private AdsResponseModel data;

    public AdConfigModel() {
    }

    public int getCode() {
        return code;
    }

    public AdsResponseModel getData() {
        return data;
    }
}
