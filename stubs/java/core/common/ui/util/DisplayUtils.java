// Stand-in for core.common.ui.util.DisplayUtils (no public library has this package): dp to pixels
// from the context's display metrics, the one member the app calls.
package core.common.ui.util;

import android.content.Context;
import android.util.TypedValue;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
