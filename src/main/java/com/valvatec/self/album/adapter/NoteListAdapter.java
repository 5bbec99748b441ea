/*
 * Lists notes with their title and date. In edit mode the arrow gives way to a check icon that
 * reflects membership in selectedNotes. setEditMode only stores the flag and the adapter changes
 * no selection itself, so callers fill selectedNotes through getSelectedNotes and must redraw the
 * list after either change.
 */
package com.valvatec.self.album.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;
import com.valvatec.self.album.entity.NoteModel;

import java.util.ArrayList;

public final class NoteListAdapter extends BaseQuickAdapter<NoteModel, BaseViewHolder> {
    private boolean editMode;
    private final ArrayList<NoteModel> selectedNotes = new ArrayList<>();

    public NoteListAdapter() {
        super(R.layout.item_note_list);
    }

    public final ArrayList<NoteModel> getSelectedNotes() {
        return this.selectedNotes;
    }

    public final boolean isEditMode() {
        return editMode;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, NoteModel noteModel) {
        baseViewHolder.setText(R.id.item_name, noteModel.getTitle());
        baseViewHolder.setText(R.id.item_date, noteModel.getDate());

        // The icon is set even while it is hidden, so a redraw after turning edit mode on shows
        // the current selection at once.
        baseViewHolder.setImageResource(R.id.img_check, this.selectedNotes.contains(noteModel)?R.mipmap.icon_checked:R.mipmap.icon_default);
        // The check and the arrow always have opposite visibility, both driven by editMode.
        baseViewHolder.setVisible(R.id.img_check, this.editMode);
        baseViewHolder.setVisible(R.id.img_arr, !this.editMode);
    }
}
