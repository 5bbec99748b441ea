/*
 * Mutable bean with three int fields (id, type and status) and six string fields, read and written
 * only through getters and setters. Nothing is validated: ints start at 0 and strings at null
 * until set.
 */
package com.valvatec.self.album.foundation.model;

public class AdsModel {
    private int id;
    private int type;
    private int status;
    private String sappId;
    private String sbannerId;
    private String sdialogId;
    private String sinsertId;
    private String srewardId;
    private String sopenId;


    public AdsModel() {
    }


    public int getId() {
        return id;
    }

    public String getSappId() {
        return sappId;
    }

    public String getSbannerId() {
        return sbannerId;
    }

    public String getSdialogId() {
        return sdialogId;
    }

    public String getSinsertId() {
        return sinsertId;
    }

    public String getSopenId() {
        return sopenId;
    }

    public String getSrewardId() {
        return srewardId;
    }

    /**
     * Returns 0 both when status was set to 0 and when it was never set, so the two cases look the
     * same here.
     */
    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSappId(String sappId) {
        this.sappId = sappId;
    }

    public void setSbannerId(String sbannerId) {
        this.sbannerId = sbannerId;
    }

    public void setSdialogId(String sdialogId) {
        this.sdialogId = sdialogId;
    }

    public void setSinsertId(String sinsertId) {
        this.sinsertId = sinsertId;
    }

    public void setSopenId(String sopenId) {
        this.sopenId = sopenId;
    }

    public void setSrewardId(String srewardId) {
        this.srewardId = srewardId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Includes every field, but srewardId and sopenId come first among the strings. An unset
     * string prints inside its quotes, e.g. sappId='null'.
     */
    @Override
    public String toString() {
        return "AdsModel{" +
                "id=" + id +
                ", type=" + type +
                ", status=" + status +
                ", srewardId='" + srewardId + '\'' +
                ", sopenId='" + sopenId + '\'' +
                ", sdialogId='" + sdialogId + '\'' +
                ", sinsertId='" + sinsertId + '\'' +
                ", sappId='" + sappId + '\'' +
                ", sbannerId='" + sbannerId + '\'' +
                '}';
    }
}
