/*
 * Mutable holder of seven string fields and an int id, all accessed through getters and setters.
 * The no-argument constructor sets every string to an empty string, so getters on a new instance
 * never return null, while id starts at 0.
 */
package com.valvatec.self.album.foundation.model;

import org.jetbrains.annotations.NotNull;

/**
 * 隐私信息详细子模型
 */
public final class PolicyInfoObjModel {
    /**
     * These fields have no initializers; the constructor at the end of the class gives them their
     * empty defaults.
     */
    @NotNull
    private String pageUrl;
    private int id;
    @NotNull
    private String privUid;
    @NotNull
    private String privContent;
    @NotNull
    private String channelId;
    @NotNull
    private String channelName;
    @NotNull
    private String channelType;
    @NotNull
    private String createDate;

    @NotNull
    public final String getChannelId() {
        return this.channelId;
    }

    @NotNull
    public final String getChannelName() {
        return this.channelName;
    }

    @NotNull
    public final String getChannelType() {
        return this.channelType;
    }

    @NotNull
    public final String getCreateDate() {
        return this.createDate;
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getPageUrl() {
        return this.pageUrl;
    }

    @NotNull
    public final String getPrivContent() {
        return this.privContent;
    }

    @NotNull
    public final String getPrivUid() {
        return this.privUid;
    }

    /**
     * Each setter stores its value unchecked, and the annotation does not stop a null at runtime,
     * which the matching getter would then return.
     */
    public final void setChannelId(@NotNull String channelId) {

        this.channelId = channelId;
    }

    public final void setChannelName(@NotNull String channelName) {

        this.channelName = channelName;
    }

    public final void setChannelType(@NotNull String channelType) {

        this.channelType = channelType;
    }

    public final void setCreateDate(@NotNull String createDate) {

        this.createDate = createDate;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(@NotNull String pageUrl) {

        this.pageUrl = pageUrl;
    }

    public final void setPrivContent(@NotNull String privContent) {

        this.privContent = privContent;
    }

    public final void setPrivUid(@NotNull String privUid) {

        this.privUid = privUid;
    }

    /**
     * Prints only pageUrl, so objects that differ in any other field give the same text, e.g.
     * PolicyInfoObjModel(pageUrl='').
     */
    @NotNull
    public String toString() {
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }

    public PolicyInfoObjModel() {
        this.pageUrl = "";
        this.privUid = "";
        this.privContent = "";
        this.channelId = "";
        this.channelName = "";
        this.channelType = "";
        this.createDate = "";
    }
}
