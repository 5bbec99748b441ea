/* Stand-in for Umeng's UMConfigure (analytics, not served): a plain stand-in that only records
 * that it was called (the fields below) and sends nothing. */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static volatile boolean preInitCalled;
    public static volatile boolean policyGranted;
    public static volatile boolean initCalled;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        preInitCalled = true;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initCalled = true;
    }
}
