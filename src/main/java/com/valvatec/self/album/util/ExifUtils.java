/*
 * Reads and writes photo metadata between image files and PictureInfo. readPictureInfo pulls size,
 * file details, camera and exposure tags, date, flash, focal length and GPS from ExifInterface.
 * When the EXIF size is missing or zero, it decodes the bitmap bounds instead. writePictureInfo
 * copies the same tags back, turns nonzero coordinates into rational degree/minute/second strings,
 * updates the MediaStore row for the path and saves. parseGpsCoordinate and convertToDms are the
 * two directions of the GPS conversion, so a value written by one reads back through the other.
 */
package com.valvatec.self.album.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.valvatec.self.album.entity.PictureInfo;

import java.io.File;
import java.io.IOException;

/**
 * 图片的EXIF信息 工具类
 */
public class ExifUtils {
    /**
     * Builds the EXIF rational form of one coordinate. Math.abs drops the sign, which the N/S or
     * E/W reference tags carry instead. Location.convert gives degrees:minutes:seconds, so a
     * 15.5-second part at 31°30' yields 31/1,30/1,155000/10000.
     */
    private static String convertToDms(double coordinate) {
        String coordStr = Location.convert(Math.abs(coordinate), Location.FORMAT_SECONDS);
        String[] splits = coordStr.split(":");

        // Seconds are scaled by 10000 and rounded, which keeps four decimal places over a
        // denominator of 10000.
        long seconds = Math.round(Double.parseDouble(splits[2]) * 10000);

        coordStr = coordStr.replaceAll(".", "/");

        StringBuilder sb = new StringBuilder().append(splits[0]).append(
                "/1,").append(splits[1]).append("/1,")// 只取整数，不要小数
                .append(seconds).append("/10000");// 保留4位小数

        return sb.toString();
    }

    /**
     * inJustDecodeBounds makes decodeFile read only the header and fill outWidth and outHeight
     * without allocating pixels.
     */
    public static int[] getImageSize(String picPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, opts);
        return new int[] { opts.outWidth, opts.outHeight };
    }

    /**
     * Returns null only when the file does not exist. Any exception during reading is caught and
     * the partly filled info is returned, so fields after the failing step stay unset. For
     * example, a non-numeric EXIF width makes Integer.parseInt throw, and everything from the name
     * onward is skipped.
     */
    public static PictureInfo readPictureInfo(String picPath) {
        PictureInfo info = new PictureInfo();
        info.setPicPath(picPath);
        File pic = new File(picPath);
        if (!pic.exists()) {
            return null;
        }

        try {
            ExifInterface exifInterface = new ExifInterface(picPath);
            String imageWidth=exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH); //这两个属性分别是图片的宽度和高度
            String imageLength=exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            // The EXIF size is used only when both tags are present and nonzero; otherwise the
            // file's own header is decoded.
            if(TextUtils.isEmpty(imageWidth) || TextUtils.isEmpty(imageLength) ||
                    imageWidth.equals("0") || imageLength.equals("0")){
                int[] wh = getImageSize(picPath);
                if(wh != null && wh.length == 2){
                    info.setSizeInfo(wh[0]+""+wh[1]);
                    info.setWidth(wh[0]);
                    info.setHeight(wh[1]);
                }
            }else {
                info.setSizeInfo(imageWidth+""+imageLength);
                info.setWidth(Integer.parseInt(imageWidth));
                info.setHeight(Integer.parseInt(imageLength));
            }
            info.setName(pic.getName());
            info.setLength(FileUtils.formatFileSize(FileUtils.getFileSize(pic)));
            info.setLengthLong(FileUtils.getFileSize(pic));
            String filename = pic.getName();
            {
                // The format is the text after the last dot, upper-cased, so photo.jpg gives JPG.
                // A name without a dot gives the whole name, because lastIndexOf returns -1 and
                // the substring starts at 0.
                info.setFormat(pic.getName().substring(filename.lastIndexOf(".") + 1, filename.length()).toUpperCase());
            }
            info.setCamaraType(exifInterface.getAttribute(ExifInterface.TAG_MODEL));
            info.setCamaraInfo(exifInterface.getAttribute(ExifInterface.TAG_MAKE));
            {
                String description = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION);
            }
            {
                String ycbcrPositing = exifInterface.getAttribute(ExifInterface.TAG_Y_CB_CR_POSITIONING);
            }
            info.setSpeed(exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));// 快门速度
            info.setApertureValue(exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER));// 光圈
            info.setLight(exifInterface.getAttribute(ExifInterface.TAG_LIGHT_SOURCE));
            info.setLightModel(exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_MODE));
            {
                String exposureProgram = exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_PROGRAM);// 曝光模式
                info.setExposureProgram(exposureProgram == null ? "" : (exposureProgram.equals("0") ? "" : ""));
            }
            {
                String latitudeStr = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);// 纬度
                String longitudeStr = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);// 经度

                //不是空的时候才进行转换
                if(!TextUtils.isEmpty(latitudeStr) && !latitudeStr.equals("0.0")){
                    double latitude = parseGpsCoordinate(latitudeStr);
                    // EXIF keeps the magnitude positive; an S reference makes the latitude
                    // negative, as W does for the longitude below.
                    info.setLatitude("S".equals(exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)) ? -latitude : latitude);
                }else {
                    info.setLatitude(0.00);
                }
                if(!TextUtils.isEmpty(longitudeStr) && !longitudeStr.equals("0.0")){
                    info.setLongitude(("W".equals(exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF)) ? -1 : 1) * parseGpsCoordinate(longitudeStr));
                }else {
                    info.setLongitude(0.00);
                }
                Log.i("-->","get  "+";latitude  =="+latitudeStr+" ;longitude  "+longitudeStr);
                Log.i("-->","转换  "+";latitude  =="+info.getLatitude()+" ;longitude  "+info.getLongitude());
            }
            info.setPhotoTime(exifInterface.getAttribute(ExifInterface.TAG_DATETIME));//拍摄时间
            info.setLightTime(exifInterface.getAttribute(ExifInterface.TAG_DATETIME));//拍摄时间
            info.setIsLightOn(exifInterface.getAttribute(ExifInterface.TAG_FLASH));//是否闪光
            info.setFocalLength(exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH));//焦距
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Sums each rational part divided by 60 to the power of its position. For example,
     * 31/1,30/1,155000/10000 gives 31 + 30/60 + 15.5/3600 ≈ 31.5043. A null string gives 0. A part
     * without a slash makes fraction[1] throw, and readPictureInfo catches that.
     */
    private static double parseGpsCoordinate(String gps) {
        if (gps == null) {
            return 0;
        }
        String[] parts = gps.split(",");
        double result = 0;
        for (int i = 0; i < parts.length; i++) {
            String[] fraction = parts[i].split("/");
            result += Double.parseDouble(fraction[0]) / Double.parseDouble(fraction[1])
                    / Math.pow(60, i);
        }
        return result;
    }

    /**
     * Returns true only after saveAttributes succeeds; an IOException from opening or saving
     * returns false. Nothing reaches the file until saveAttributes runs, so every setAttribute
     * call must come before it.
     */
    public static boolean writePictureInfo(Context ctx, String picPath, PictureInfo info) {
        try {
            ExifInterface exifInterface = new ExifInterface(picPath);

            exifInterface.setAttribute(ExifInterface.TAG_MODEL, info.getCamaraType());
            exifInterface.setAttribute(ExifInterface.TAG_MAKE, info.getCamaraInfo());
            exifInterface.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, info.getSpeed());
            exifInterface.setAttribute(ExifInterface.TAG_F_NUMBER, info.getApertureValue());
            exifInterface.setAttribute(ExifInterface.TAG_LIGHT_SOURCE, info.getLight());
            exifInterface.setAttribute(ExifInterface.TAG_EXPOSURE_MODE, info.getLightModel());
            exifInterface.setAttribute(ExifInterface.TAG_EXPOSURE_PROGRAM, info.getExposureProgram());

            exifInterface.setAttribute(ExifInterface.TAG_DATETIME, info.getLightTime());
            exifInterface.setAttribute(ExifInterface.TAG_FLASH, info.getIsLightOn());
            exifInterface.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, info.getFocalLength());

            double latitude = info.getLatitude();
            double longitude = info.getLongitude();
            // GPS tags and the MediaStore row are written only when both coordinates are nonzero.
            // A point with either coordinate exactly 0 gets no location.
            if (latitude != 0 && longitude != 0) {
                String latitudeStr = convertToDms(latitude);
                String longitudeStr = convertToDms(longitude);
                exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, longitudeStr);
                exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitudeStr);
                exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitude < 0 ? "S" : "N");
                exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitude < 0 ? "W" : "E");

                // The MediaStore update runs before saveAttributes, so it stays in place even if
                // saving then fails.
                updateMediaLocation(ctx, picPath, latitude, longitude);
            }

            exifInterface.saveAttributes();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("PictureUtils", "err: " + e.getMessage());
        }
        return false;
    }

    /**
     * Updates the MediaStore image row whose DATA column equals the path; if no row matches, the
     * update changes nothing.
     */
    private static void updateMediaLocation(Context mContext, String imagePath,
                                            double latitude, double longitude) {
        // 更新媒体文件相关信息
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = mContext.getContentResolver();

        String where = MediaStore.Images.Media.DATA + "=?";
        String[] args = new String[]{imagePath};

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.LATITUDE, latitude);
        values.put(MediaStore.Images.Media.LONGITUDE, longitude);
        resolver.update(uri, values, where, args);
    }
}
