/*
 * Static helpers that share no state. handleAppLater decides whether to leave the app from this
 * process's importance and posts ExitApp on the default EventBus. The other helpers format the
 * current time, read the screen size from the resources' DisplayMetrics, check a contact string by
 * pattern, and ask ConnectivityManager whether an active network is connected.
 */
package com.valvatec.self.album.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Patterns;

import com.valvatec.self.album.foundation.model.ExitApp;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间、屏幕、联系方式与网络的工具方法
 */
public class DateUtils {

    /**
     * Called from MainActivity.onStop while the "app_later" switch is on. The main screen also
     * stops when one of the app's own screens opens over it, so the app exits only when it has
     * gone to the background (its process is no longer the foreground one): ExitApp then finishes
     * every screen registered on the EventBus (BaseActivity.exitApp).
     */
    public static void handleAppLater(Activity activity) {
        // getMyMemoryState fills the given object in place with this process's importance. Any
        // level other than foreground, such as cached, counts as background here.
        ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(state);
        if (state.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            EventBus.getDefault().post(new ExitApp());
        }
    }

    /**
     * 当前时间按给定格式输出，例如 "yyyy-MM-dd HH:mm"
     */
    public static String formatNow(String pattern) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared. An
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 屏幕宽度（dp）
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by density: 1080 px at density 3.0 gives 360.0 dp.
        return dm.widthPixels / dm.density;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float px2dp(Context context, int px) {
        // The same division for any count: 96 px at density 2.0 gives 48.0 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * A contact is a QQ number or a mobile number (5 to 11 digits, no leading 0; a mobile number
     * has 11 digits starting with 1) or an e-mail address. An empty contact fails.
     */
    public static boolean isValidContact(String contact) {
        // matches needs the whole string to fit the pattern: "12345" passes, while "01234" and
        // "1234" fail. A null contact throws NullPointerException.
        return contact.matches("[1-9]\\d{4,10}")
                || Patterns.EMAIL_ADDRESS.matcher(contact).matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case reads as
        // offline.
        return info != null && info.isConnected();
    }
}
