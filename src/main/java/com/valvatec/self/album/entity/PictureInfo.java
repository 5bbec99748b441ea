/*
 * Holds the descriptive data of one picture, mostly as display strings: name and size, pixel width
 * and height, format, camera and exposure settings, location, plus compress* integers and two more
 * paths. Values are filled through setters and read through getters, with no validation or
 * derivation between fields. It implements Parcelable by writing 27 values in a fixed order that
 * the Parcel constructor reads back identically; photoTime, address, latitude and longitude are
 * not part of that sequence.
 */
package com.valvatec.self.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureInfo implements Parcelable {

    /**
     * 图片名称
     **/
    private String name;
    /**
     * 图片容量
     **/
    private String length;

    /**
     * 图片容量
     **/
    private String sizeInfo;


    /**
     * 照片大小
     **/
    private long lengthLong;

    /**
     * 图片宽度
     **/
    private int width;
    /**
     * 图片高度
     **/
    private int height;

    /**
     * Defaults to 0.0 until setLatitude runs; it is not part of writeToParcel, so an instance
     * created from a Parcel always holds 0.0 here, and longitude below behaves the same way.
     */
    private double latitude;  //纬度

    private double longitude; //经度

    /**
     * 图片格式
     **/
    private String format;

    /**
     * 图片色彩模式
     **/
    private String colorModel;

    /**
     * 图片解码数
     **/
    private String deep;

    /**
     * 图片的路径
     **/
    private String filePath;

    /**
     * 照片时间
     **/
    private String photoTime;

    /**
     * 拍照设备
     **/
    private String camaraInfo;

    /**
     * 拍照设备型号
     **/
    private String camaraType;

    /**
     * 光圈值
     **/
    private String apertureValue;

    /**
     * 照片速度
     **/
    private String speed;

    /**
     * 照片地址
     **/
    private String address;

    /**
     * 拍照时曝光时间
     **/
    private String lightTime;

    /**
     * 曝光设置
     **/
    private String light;

    /***
     * 图片分辨率
     */
    private String ratio;

    /**
     * 曝光模式
     **/
    private String lightModel;

    /**
     * 曝光程序
     **/
    private String exposureProgram;

    /**
     * 是否开启闪光灯
     **/
    private String isLightOn;
    /**
     * 焦距
     **/
    private String focalLength;

    /**
     * The four compress* integers default to 0 and are parceled last, in this declaration order.
     */
    private int compressWidth;
    private int compressHeight;
    private int compressIndex;
    private int compressQltIndex;

    /**
     * These two paths travel at the end of the parcel, after lengthLong and before the compress*
     * integers; null is allowed, since Parcel.writeString accepts it.
     */
    private String desPath;
    private String picPath;

    /**
     * The no-argument form leaves every String null and every number 0; callers fill it through
     * setters.
     */
    public PictureInfo() {
    }


    /**
     * Must read in exactly the same order and types as writeToParcel: three strings, width and
     * height, fifteen strings, lengthLong, two path strings, then four ints. camaraType comes
     * before camaraInfo here, opposite to the declaration order, and both sides agree on that.
     */
    public PictureInfo(Parcel in) {
        name = in.readString();
        length = in.readString();
        sizeInfo = in.readString();
        width = in.readInt();
        height = in.readInt();
        format = in.readString();
        colorModel = in.readString();
        deep = in.readString();
        filePath = in.readString();
        ratio = in.readString();
        camaraType = in.readString();
        camaraInfo = in.readString();
        speed = in.readString();
        apertureValue = in.readString();
        light = in.readString();
        lightModel = in.readString();
        exposureProgram = in.readString();
        lightTime = in.readString();
        isLightOn = in.readString();
        focalLength = in.readString();
        // lengthLong is read after eighteen strings and two ints; moving this line alone would
        // make every later read take the wrong bytes.
        lengthLong = in.readLong();
        desPath = in.readString();
        picPath = in.readString();
        compressWidth = in.readInt();
        compressHeight = in.readInt();
        compressIndex = in.readInt();
        compressQltIndex = in.readInt();
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR field to rebuild instances
     * and arrays, so its name and modifiers must stay as they are.
     */
    public static final Creator<PictureInfo> CREATOR = new Creator<PictureInfo>() {
        @Override
        public PictureInfo createFromParcel(Parcel in) {
            return new PictureInfo(in);
        }

        @Override
        public PictureInfo[] newArray(int size) {
            return new PictureInfo[size];
        }
    };

    public String getLight() {
        return light;
    }

    public String getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getSizeInfo() {
        return sizeInfo;
    }

    public String getColorModel() {
        return colorModel;
    }

    public String getDeep() {
        return deep;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCamaraInfo() {
        return camaraInfo;
    }

    public String getCamaraType() {
        return camaraType;
    }

    public String getPhotoTime() {
        return photoTime;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getApertureValue() {
        return apertureValue;
    }

    public void setApertureValue(String apertureValue) {
        this.apertureValue = apertureValue;
    }

    public String getLightTime() {
        return lightTime;
    }

    public String getExposureProgram() {
        return exposureProgram;
    }

    public String getIsLightOn() {
        return isLightOn;
    }

    public String getFocalLength() {
        return focalLength;
    }

    public String getLightModel() {
        // Unlike the other getters, this one turns a null lightModel into an empty string, so
        // callers can use the result without a null check; the field itself still holds null, and
        // writeToParcel writes that null.
        return lightModel == null ? "" : lightModel;
    }

    public void setLightModel(String lightModel) {
        this.lightModel = lightModel;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only content flag this method
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format shared with the Parcel constructor; adding a field means
     * appending a matching write here and read there at the same position. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(length);
        dest.writeString(sizeInfo);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(format);
        dest.writeString(colorModel);
        dest.writeString(deep);
        dest.writeString(filePath);
        dest.writeString(ratio);
        dest.writeString(camaraType);
        dest.writeString(camaraInfo);
        dest.writeString(speed);
        dest.writeString(apertureValue);
        dest.writeString(light);
        dest.writeString(lightModel);
        dest.writeString(exposureProgram);
        dest.writeString(lightTime);
        dest.writeString(isLightOn);
        dest.writeString(focalLength);
        dest.writeLong(lengthLong);
        dest.writeString(desPath);
        dest.writeString(picPath);
        dest.writeInt(compressWidth);
        dest.writeInt(compressHeight);
        dest.writeInt(compressIndex);
        dest.writeInt(compressQltIndex);
    }

    /**
     * lengthLong is a numeric size kept beside the string length field; nothing here keeps the two
     * consistent, so setting one leaves the other unchanged.
     */
    public long getLengthLong() {
        return lengthLong;
    }

    public void setLengthLong(long lengthLong) {
        this.lengthLong = lengthLong;
    }


    public void setIsLightOn(String isLightOn) {
        this.isLightOn = isLightOn;
    }

    public void setFocalLength(String focalLength) {
        this.focalLength = focalLength;
    }

    public void setCamaraInfo(String camaraInfo) {
        this.camaraInfo = camaraInfo;
    }

    public void setCamaraType(String camaraType) {
        this.camaraType = camaraType;
    }

    /**
     * photoTime and address are settable and readable but never written to a parcel, so they are
     * lost when an instance is passed through one.
     */
    public void setPhotoTime(String photoTime) {
        this.photoTime = photoTime;
    }

    public void setLightTime(String lightTime) {
        this.lightTime = lightTime;
    }

    public void setExposureProgram(String exposureProgram) {
        this.exposureProgram = exposureProgram;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getRatio() {
        return ratio;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setSizeInfo(String sizeInfo) {
        this.sizeInfo = sizeInfo;
    }

    /**
     * width and height are plain ints with no range check; they travel in the parcel right after
     * sizeInfo.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setColorModel(String colorModel) {
        this.colorModel = colorModel;
    }

    public void setDeep(String deep) {
        this.deep = deep;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getCompressWidth() {
        return compressWidth;
    }

    public void setCompressWidth(int compressWidth) {
        this.compressWidth = compressWidth;
    }

    public int getCompressHeight() {
        return compressHeight;
    }

    public void setCompressHeight(int compressHeight) {
        this.compressHeight = compressHeight;
    }

    public int getCompressIndex() {
        return compressIndex;
    }

    public void setCompressIndex(int compressIndex) {
        this.compressIndex = compressIndex;
    }

    public int getCompressQltIndex() {
        return compressQltIndex;
    }

    public void setCompressQltIndex(int compressQltIndex) {
        this.compressQltIndex = compressQltIndex;
    }

    public String getDesPath() {
        return desPath;
    }

    public void setDesPath(String desPath) {
        this.desPath = desPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
