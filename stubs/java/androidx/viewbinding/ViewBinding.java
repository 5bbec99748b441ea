// Stand-in for androidx.databinding:viewbinding (not served): the one interface the app uses, a
// binding that hands out its root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
