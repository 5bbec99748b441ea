// Stand-in for androidx.databinding:databinding-runtime (not served): the base class of the app's
// hand-written bindings. mapBindings walks the inflated view tree and puts the root, the views
// tagged "binding_N" and the views with a listed id into their slots; a rebind is posted to the
// root view. No variables, observables or included layouts (the app binds none).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View root;
    private boolean rebindPosted;
    private final Runnable rebindTask = () -> {
        rebindPosted = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /** Included layouts; every binding of the app passes null. */
    protected static class IncludedLayouts {
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout/")) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /**
     * Keeps the binding in the root view's plain tag (the bindings clear the root's layout tag just
     * before), so the binding can be found from its root.
     */
    protected void setRootTag(View view) {
        // Uses the view's plain tag, while the library stores the binding under its own key,
        // R.id.dataBinding, and leaves the plain tag free.
        view.setTag(this);
    }

    /** Runs executeBindings on the root view's next turn, once however often it is asked. */
    protected void requestRebind() {
        if (!rebindPosted) {
            rebindPosted = true;
            // Posts to the root view every time, while the library uses a Choreographer frame
            // callback and holds the rebind until the root is attached.
            root.post(rebindTask);
        }
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public boolean setVariable(int variableId, Object value) {
        // Fixed false here; the library leaves setVariable abstract for each generated binding.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
