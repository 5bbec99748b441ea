/* Stand-in for Umeng's MobclickAgent (analytics, not served): a plain stand-in that only records
 * the page collection mode it was given and collects nothing. */
package com.umeng.analytics;

public final class MobclickAgent {
    public static volatile PageMode pageMode;

    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
