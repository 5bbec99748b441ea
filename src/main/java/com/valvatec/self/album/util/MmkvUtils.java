package com.valvatec.self.album.util;

import com.tencent.mmkv.MMKV;

/**
 * Mmkv 读取和存储
 */
public class MmkvUtils {


    public static String getString2(String key, String defaultValue){
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.getString(key,defaultValue);
    }

    public static boolean getBoolean2(String key, boolean defaultValue){
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.getBoolean(key,defaultValue);
    }




    public static void putString2(String key, String str){
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putString(key, str);
    }


    public static void putBoolean2(String key, boolean b){
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putBoolean(key, b);
    }


}
