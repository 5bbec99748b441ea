/*
 * Keeps process-wide settings in static fields: two timeout lengths, three last-event timestamps,
 * ad placement identifiers behind accessors, and two switches. Any class can read them, and the
 * public fields can also be assigned from anywhere.
 */
package com.valvatec.self.album.config;

public class AppConfig {
    /**
     * shortTimeoutMillis is 1000 × 60 = 60000 ms and longTimeoutMillis is 1000 × 120 = 120000 ms.
     * Both are public and non-final, so callers can reassign them.
     */
    public static long shortTimeoutMillis = 1000L*60L;
    public static long longTimeoutMillis = 1000L*120L;
    /**
     * The three timestamps have no initializer, so they start at 0.
     */
    public static long lastCheckTime;
    public static long lastShowTime;
    public static long lastPromptTime;

    /**
     * adAppId defaults to "1", and the other identifiers start as empty strings until their
     * setters run.
     */
    private static String adAppId = "1";
    private static String splashAdId = "";
    private static String insertAdId = "";
    private static String dialogAdId = "";
    private static String bannerAdId = "";
    private static String rewardAdId = "";

    /**
     * enabled starts as true and debugMode as false, and both are public and mutable.
     */
    public static boolean enabled = true;
    public static boolean debugMode = false;

    public static String getAdAppId() {
        return adAppId;
    }

    public static String getBannerAdId() {
        return bannerAdId;
    }

    public static String getSplashAdId() {
        return splashAdId;
    }

    public static String getInsertAdId() {
        return insertAdId;
    }

    public static void setAdAppId(String adAppId) {
        AppConfig.adAppId = adAppId;
    }

    public static void setBannerAdId(String bannerAdId) {
        AppConfig.bannerAdId = bannerAdId;
    }

    public static void setDialogAdId(String dialogAdId) {
        AppConfig.dialogAdId = dialogAdId;
    }

    public static void setRewardAdId(String rewardAdId) {
        AppConfig.rewardAdId = rewardAdId;
    }

    public static void setSplashAdId(String splashAdId) {
        AppConfig.splashAdId = splashAdId;
    }

    public static void setInsertAdId(String insertAdId) {
        AppConfig.insertAdId = insertAdId;
    }
}
