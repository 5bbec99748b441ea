/* Stand-in for the Baidu Map SDK initializer (not served): it refuses to initialise until privacy is
 * agreed, and remembers the agreement in the app's SharedPreferences. */
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {
    private static final String PREFS = "baidu_map_sdk";
    public static void setAgreePrivacy(Context context, boolean agree) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("agree", agree).apply();
    }

    public static void initialize(Context context) {
        if (!context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("agree", false)) {
            throw new BaiduMapSDKException("privacy not agreed");
        }
    }
}
