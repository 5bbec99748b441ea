// Stand-in for core.common.ui.util.StatusBarUtils (no public library has this package): the
// status-bar icon colour through QMUI's real QMUIStatusBarHelper, the two members the app calls.
package core.common.ui.util;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Light (white) status-bar icons, for a dark background. */
    public static void setDarkMode(Activity activity) {
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }

    /** Dark status-bar icons, for a light background. */
    public static void setLightMode(Activity activity) {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }
}
