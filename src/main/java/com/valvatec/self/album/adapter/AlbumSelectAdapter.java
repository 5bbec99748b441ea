/*
 * Shows album images in a grid loaded with Glide, with an edit mode that puts a shadow over every
 * cell and a check mark on selected cells. toggleEditMode flips the mode, and toggleSelection and
 * selectAllOrClear change the selection list. convert reads both the mode and the selection each
 * time it binds a cell.
 */
package com.valvatec.self.album.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;
import com.valvatec.self.album.entity.AlbumItemModel;

import java.util.ArrayList;
import java.util.List;

public class AlbumSelectAdapter extends BaseQuickAdapter<AlbumItemModel, BaseViewHolder> {
    private boolean editMode;
    private List<AlbumItemModel> selectedItems = new ArrayList<>();

    public AlbumSelectAdapter() {
        super(R.layout.item_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumItemModel item) {
        helper.setVisible(R.id.item_shadow, editMode);
        // The check mark needs both conditions, so leaving edit mode hides the marks without
        // clearing the selection.
        helper.setVisible(R.id.img_check, selectedItems.contains(item)&&editMode);
        ImageView imageView = helper.getView(R.id.item_img);
        com.bumptech.glide.Glide.with(getContext())
                .load(item.getFilePath())
                .into(imageView);
    }

    public List<AlbumItemModel> getSelectedItems() {
        return selectedItems;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * The list is cleared first, so false leaves it empty and true leaves one entry per data item.
     * Nothing is redrawn here, so the caller has to refresh the grid.
     */
    public void selectAllOrClear(boolean isSelectAll) {
        selectedItems.clear();
        if (isSelectAll) {
            selectedItems.addAll(getData());
        }
    }

    public void toggleSelection(int position) {
        AlbumItemModel albumItemModel = getItem(position);
        if (selectedItems.contains(albumItemModel)) {
            selectedItems.remove(albumItemModel);
        }else {
            selectedItems.add(albumItemModel);
        }
        // Only the tapped cell is redrawn, since no other cell's check state changes.
        notifyItemChanged(position);
    }

    /**
     * Only the flag flips, so cells keep their old shadow and check state until the caller redraws
     * them.
     */
    public void toggleEditMode() {
        editMode = !editMode;
    }
}
