/*
 * Thin static wrappers that read and write string and boolean values in MMKV's default instance,
 * returning the given default when a key is absent. MMKV must be initialised before any call.
 */
package com.valvatec.self.album.util;

import com.tencent.mmkv.MMKV;

/**
 * Mmkv 读取和存储
 */
public class MmkvUtils {


    public static String getString(String key, String defaultValue){
        return MMKV.defaultMMKV().getString(key,defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue){
        return MMKV.defaultMMKV().getBoolean(key,defaultValue);
    }




    public static void putString(String key, String value){
        MMKV.defaultMMKV().putString(key, value);
    }


    public static void putBoolean(String key, boolean value){
        MMKV.defaultMMKV().putBoolean(key, value);
    }


}
