/*
 * Mutable bean that pairs two AdsModel objects, googleAds and ttAds, with four string fields.
 * Every field starts null, and each getter returns whatever its setter last stored.
 */
package com.valvatec.self.album.foundation.model;

public class AdsResponseModel {
    /**
     * Kept as a plain string; no parsing or format check happens here.
     */
    private String createTime;
    private AdsModel googleAds;
    private String name;
    private String pkName;
    private AdsModel ttAds;
    private String umId;

    public AdsResponseModel() {
    }


    public String getCreateTime() {
        return createTime;
    }

    public AdsModel getGoogleAds() {
        return googleAds;
    }

    public String getName() {
        return name;
    }

    public String getPkName() {
        return pkName;
    }

    public AdsModel getTtAds() {
        return ttAds;
    }

    public String getUmId() {
        return umId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoogleAds(AdsModel googleAds) {
        this.googleAds = googleAds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkName(String pkName) {
        this.pkName = pkName;
    }

    public void setTtAds(AdsModel ttAds) {
        this.ttAds = ttAds;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }
}
