// Stand-in for androidx.databinding:databinding-runtime (not served): a mapper from a layout id (and
// the root's "layout/<name>_0" tag) to the binding class made for it; the app's mapper extends it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    /** The mappers this one needs beside it (asked by MergedDataBinderMapper). */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /** No BR names are kept: the app binds no variables. */
    public String convertBrIdToString(int id) {
        // Gives a fixed null here, where the library's DataBinderMapper leaves this method
        // abstract for each generated mapper to fill.
        return null;
    }
}
