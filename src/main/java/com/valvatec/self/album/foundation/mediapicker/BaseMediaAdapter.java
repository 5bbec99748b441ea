/*
 * Base for the media-picker list adapters. It keeps the options, the click listener, the current
 * selection and the playing row. Subclasses reach them through protected getters, and callers read
 * the selection and the play position through public ones. Subclasses supply the row layout and
 * bind rows. A change of playing row goes through setPlayingPosition so that the affected rows
 * redraw.
 */
package com.valvatec.self.album.foundation.mediapicker;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 文件选择用Adapter
 *
 */
public abstract class BaseMediaAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {

    private final MediaPickerOptions options;
    private final MediaItemListener listener;

    /**
     * The selection list is copied from the options at construction and is then mutated here.
     * getSelectedItems returns this same live list, not a copy.
     */
    private final ArrayList<MediaItem> selectedItems;
    private int playingPosition;

    public BaseMediaAdapter(MediaPickerOptions parameter, @NonNull MediaItemListener listener,
                        int layoutResId) {
        // No initial data list is passed; rows arrive later through the adapter's data methods.
        super(layoutResId, null);
        this.options = parameter;
        this.listener = listener;
        this.selectedItems = new ArrayList<>();
        // -1 means no item is playing.
        this.playingPosition = -1;
        // Copied element by element, so adding to or removing from the adapter's list does not
        // change the options' own list object.
        this.selectedItems.addAll(parameter.getSelectedItems());
    }

    protected final MediaItemListener getListener() {
        return listener;
    }

    protected final ArrayList<MediaItem> getSelected() {
        return selectedItems;
    }

    protected final int getPlayingPosition() {
        return playingPosition;
    }

    protected final MediaPickerOptions getParameter() {
        return options;
    }

    public final ArrayList<MediaItem> getSelectedItems() {
        return selectedItems;
    }

    public final int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Same value as getPlayingPosition, exposed publicly for callers outside the adapter.
     */
    public final int getActivePosition() {
        return playingPosition;
    }

    public final void setPlayingPosition(int position) {
        // Setting the same position does nothing. Otherwise both the old and the new rows are
        // refreshed, so the play and pause icons swap.
        if (position == playingPosition) return;
        int oldPosition = playingPosition;
        playingPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(playingPosition);
    }

}
