/* Part of the Baidu search stand-in (not served): the one small table of places that the place
 * search, the reverse geocoder and the location client's city answer from. Coordinates are WGS-84
 * degrees, rounded. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public final class Places {
    /** name, city, address, latitude, longitude */
    static final Object[][] TABLE = {
            {"天安门", "北京", "北京市东城区东长安街", 39.9087, 116.3975},
            {"故宫博物院", "北京", "北京市东城区景山前街4号", 39.9163, 116.3972},
            {"北京站", "北京", "北京市东城区毛家湾胡同甲13号", 39.9029, 116.4271},
            {"颐和园", "北京", "北京市海淀区新建宫门路19号", 39.9999, 116.2755},
            {"北京大学", "北京", "北京市海淀区颐和园路5号", 39.9869, 116.3059},
            {"外滩", "上海", "上海市黄浦区中山东一路", 31.2400, 121.4900},
            {"东方明珠", "上海", "上海市浦东新区世纪大道1号", 31.2397, 121.4998},
            {"上海虹桥站", "上海", "上海市闵行区申贵路1500号", 31.1945, 121.3205},
            {"广州塔", "广州", "广州市海珠区阅江西路222号", 23.1065, 113.3245},
            {"广州南站", "广州", "广州市番禺区石壁街道", 22.9887, 113.2691},
            {"深圳北站", "深圳", "深圳市龙华区致远中路28号", 22.6096, 114.0295},
            {"西湖", "杭州", "杭州市西湖区龙井路1号", 30.2431, 120.1500},
    };

    public static String name(int row) {
        return (String) TABLE[row][0];
    }

    public static String city(int row) {
        return (String) TABLE[row][1];
    }

    public static String address(int row) {
        return (String) TABLE[row][2];
    }

    public static LatLng location(int row) {
        return new LatLng((Double) TABLE[row][3], (Double) TABLE[row][4]);
    }

    public static int count() {
        return TABLE.length;
    }

    /** Row of the place nearest to the point, or -1 when none lies within maxMeters. */
    public static int nearest(double latitude, double longitude, double maxMeters) {
        int best = -1;
        double bestMeters = maxMeters;
        for (int i = 0; i < TABLE.length; i++) {
            LatLng p = location(i);
            double meters = distance(latitude, longitude, p.latitude, p.longitude);
            if (meters <= bestMeters) {
                best = i;
                bestMeters = meters;
            }
        }
        return best;
    }

    /** Great-circle distance in meters. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
