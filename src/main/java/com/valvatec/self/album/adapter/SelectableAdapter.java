/*
 * Adds one selected position to BaseQuickAdapter, and subclasses compare it with each row's
 * position in convert.
 */
package com.valvatec.self.album.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * -1 means nothing is selected, and selectPosition skips redrawing an old row while the value
     * is negative.
     */
    private int selectedPosition = -1;

    public SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the position without any redraw. The FilterAdapter and TurnAdapter constructors call
     * it before any row is bound.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Redraws the new row and then the previously selected row, stores the new position and
     * returns true. A position greater than the data size returns false and changes nothing.
     */
    public final boolean selectPosition(int position) {
        if (position <= getData().size()) {
            notifyItemChanged(position);
            if (selectedPosition >= 0)
                notifyItemChanged(selectedPosition);
            selectedPosition = position;
            return true;
        }
        return false;
    }
}
