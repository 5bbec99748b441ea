package com.valvatec.self.album.config;

/**
 * Process-wide static settings. Nothing here persists them, so they reset when the process
 * restarts.
 */
public class AppConfig {
    /**
     * 1000 × 60 = 60 000 ms is one minute, and the long timeout of 1000 × 120 = 120 000 ms is two
     * minutes.
     */
    public static long shortTimeoutMillis = 1000L*60L;
    public static long longTimeoutMillis = 1000L*120L;
    /**
     * These timestamps are 0 until assigned.
     */
    public static long lastCheckTime;
    public static long lastShowTime;
    public static long lastPromptTime;

    /**
     * channelId defaults to "1", and the other identifiers start as empty strings until their
     * setters run.
     */
    private static String channelId = "1";
    private static String userId = "";
    private static String token = "";
    private static String sessionId = "";
    private static String deviceId = "";
    private static String appKey = "";

    public static boolean enabled = true;
    public static boolean debugMode = false;

    public static String getChannelId() {
        return channelId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getToken() {
        return token;
    }

    public static void setChannelId(String channelId) {
        AppConfig.channelId = channelId;
    }

    public static void setDeviceId(String deviceId) {
        AppConfig.deviceId = deviceId;
    }

    public static void setSessionId(String sessionId) {
        AppConfig.sessionId = sessionId;
    }

    public static void setAppKey(String appKey) {
        AppConfig.appKey = appKey;
    }

    public static void setUserId(String userId) {
        AppConfig.userId = userId;
    }

    public static void setToken(String token) {
        AppConfig.token = token;
    }
}
