/*
 * Shows album folders as list rows with a name, a date, a file count read from the folder on disk
 * and a check icon. The adapter keeps its own selectedItems list. convert reads that list to pick
 * each row's icon, and onCheckClicked changes it and then redraws every row. getSelectedItems
 * hands callers the live list itself, so their changes show on the next redraw.
 */
package com.valvatec.self.album.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;
import com.valvatec.self.album.entity.AlbumModel;

import java.io.File;
import java.util.ArrayList;

public final class AlbumListAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {
    /**
     * onCheckClicked keeps this list to at most one entry. It is searched with contains, so
     * AlbumModel equality decides which row shows as checked.
     */
    private final ArrayList<AlbumModel> selectedItems = new ArrayList<>();

    public AlbumListAdapter() {
        super(R.layout.item_data_list);
    }

    public final ArrayList<AlbumModel> getSelectedItems() {
        return this.selectedItems;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, AlbumModel albumModel) {
        baseViewHolder.setText(R.id.item_name, albumModel.getName());
        baseViewHolder.setText(R.id.item_date, albumModel.getDate());

        File file = new File(albumModel.getDir());
        String unit = getContext().getString(R.string.unit);
        // The count is the number of names File.list returns for the album folder, followed by the
        // unit string. For example, a folder holding 12 entries shows 12 and then the unit, and a
        // folder that does not exist shows "0" and then the unit.
        baseViewHolder.setText(R.id.item_count, file.exists() ? file.list().length + unit : "0" + unit);
        baseViewHolder.setImageResource(R.id.img_check, this.selectedItems.contains(albumModel) ? R.mipmap.icon_checked : R.mipmap.icon_default);
        ((ImageView) baseViewHolder.getView(R.id.img_check)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                AlbumListAdapter.onCheckClicked(AlbumListAdapter.this, albumModel, it);
            }
        });
    }

    // Single selection: tapping the checked item unchecks it, tapping another replaces the selection
    private static final void onCheckClicked(AlbumListAdapter albumListAdapter, AlbumModel albumModel, View view) {
        if (albumListAdapter.selectedItems.contains(albumModel)) {
            albumListAdapter.selectedItems.remove(albumModel);
        } else {
            if (albumListAdapter.selectedItems.size() > 0) {
                albumListAdapter.selectedItems.clear();
            }
            albumListAdapter.selectedItems.add(albumModel);
        }
        // Every row is redrawn, not only the tapped one, because the previously checked row
        // elsewhere in the list must also lose its check icon.
        albumListAdapter.notifyDataSetChanged();
    }
}
