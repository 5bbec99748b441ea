/*
 * Lists stored notes and lets the user add, open, rename and delete them. initView wires up the
 * top bar, the result launcher and the adapter, then loadNotes reads every NoteModel off the UI
 * thread and posts the result back to fill the list or show the empty layout. One launcher serves
 * both adding (AddNoteActivity) and opening a note (NoteDetailActivity), and editIndex tells
 * onAddResult which case has returned. A long press turns on the adapter's edit mode, in which
 * clicks toggle notes in its selected set; the rename and delete footer buttons act on that set
 * until back, or an emptied list, turns edit mode off.
 */
package com.valvatec.self.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvatec.self.album.adapter.NoteListAdapter;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.binding.AlbumListBinding2;
import com.valvatec.self.album.entity.NoteModel;
import com.valvatec.self.album.foundation.dialog.InputDialog;
import com.valvatec.self.album.view.DelNoteTipsDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public final class NoteActivity extends BaseAdActivity<AlbumListBinding2> {

	/**
	 * Holds both the displayed notes (getData) and the edit-mode selection; every handler reads
	 * it, so it must be set in initView before any click can arrive.
	 */
	private NoteListAdapter adapter;
	/**
	 * Registered in initView, before the activity starts, as the result API requires; its single
	 * callback, onAddResult, handles results from both screens it launches.
	 */
	private ActivityResultLauncher<Intent> launcher;
	/**
	 * Position of the note opened for viewing, or -1 when the next result is a new note;
	 * onItemClick sets it, and onAddClick and onAddResult reset it.
	 */
	private int editIndex = -1;

	@Override
	protected int getLayoutId(){ return com.valvatec.self.album.R.layout.activity_note; }

	@Override
	protected void initView(){
		binding.topBar.addLeftBackImageButton().setOnClickListener((v) ->{ onBackClick(this, v); });
		binding.topBar.setTitle(com.valvatec.self.album.R.string.main_4);

		Button button = binding.topBar.addRightTextButton(com.valvatec.self.album.R.string.add, com.valvatec.self.album.R.id.top_right_text);
		button.setTextColor(Color.WHITE);
		button.setOnClickListener((v) ->{ onAddClick(this, v); });

		launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			(it) ->{ onAddResult(this, it); });
		binding.recyclerList.setLayoutManager(new LinearLayoutManager(this));

		adapter = new NoteListAdapter();
		binding.recyclerList.setAdapter(adapter);
		adapter.setOnItemClickListener((clickedAdapter, view, position) ->{ onItemClick(this, clickedAdapter, view, position); });

		// A long press switches the list into edit mode
		adapter.setOnItemLongClickListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the first long press rebinds the list; later ones while in edit mode just
                // consume the event.
                if (!NoteActivity.this.adapter.isEditMode()) {
                    NoteActivity.this.adapter.setEditMode(true);
                    NoteActivity.this.adapter.notifyDataSetChanged();
                }
                // Returning true marks the long press as handled.
                return true;
            }
		});

		// 重命名
		binding.renameLayout.setOnClickListener((v) ->{ onRenameClick(this, v); });
		// 删除
		binding.deleteLayout.setOnClickListener((v) ->{ onDeleteClick(this, v); });

		// Loading runs asynchronously, so the banner ad is requested without waiting for the
		// notes.
		loadNotes();
		showAd(binding.adBanner);
	}

	@Override
	protected void onAdClosed(boolean completed){
	}

	// Reads all notes on a background thread and shows them on the UI thread
	private void loadNotes(){
		final class LoadTask extends Lambda implements Function0 {
			LoadTask() {
				super(0);
			}

			@Override
			public Object invoke(){ runLoad(); return Unit.INSTANCE; }

			private void runLoad() {
				// The empty id array selects every row rather than none.
				List list = LitePal.findAll(NoteModel.class, new long[0]);
				NoteActivity activity = NoteActivity.this;
				// Views may only be touched on the UI thread, so the loaded list is handed back
				// through runOnUiThread.
				activity.runOnUiThread(() ->{ refreshList(list, activity); });
			}

			private static final void refreshList(List notes, NoteActivity activity) {
				if (notes != null && !notes.isEmpty()) {
					// A null or empty result shows only the empty layout.
					activity.binding.noDataLayout.setVisibility(View.GONE);
					activity.binding.recyclerList.setVisibility(View.VISIBLE);
					activity.binding.footerLayout.setVisibility(View.VISIBLE);
					activity.adapter.setList(notes);
				} else {
					activity.binding.noDataLayout.setVisibility(View.VISIBLE);
					activity.binding.recyclerList.setVisibility(View.GONE);
					activity.binding.footerLayout.setVisibility(View.GONE);
				}
			}
		}
		// The arguments mean start immediately, non-daemon, default class loader, no name and
		// default priority (-1), as in Kotlin's thread().
		ThreadsKt.thread(true, false, null, null, -1, new LoadTask());
	}

	@Override
	public void onBackPressed(){
		// In edit mode, back leaves edit mode and drops the selection instead of closing the
		// screen; for example, with two notes selected, the first back clears both and a second
		// back finishes.
		if (adapter.isEditMode()) {
			adapter.setEditMode(false);
			adapter.getSelectedNotes().clear();
			adapter.notifyDataSetChanged();
		} else {
			super.onBackPressed();
		}
	}

	private static final void onBackClick(NoteActivity activity, View view) {
		activity.onBackPressed();
	}

	private static final void onAddClick(NoteActivity activity, View view) {
		// Marks the coming result as a new note, so onAddResult appends it instead of overwriting
		// a listed one.
		activity.editIndex = -1;
		Intent intent = new Intent(activity, AddNoteActivity.class);
		activity.launcher.launch(intent);
	}

	private static final void onAddResult(NoteActivity activity, ActivityResult result) {
		// Cancelled results change nothing.
		if (result.getResultCode() == Activity.RESULT_OK) {
			Intent data = result.getData();
            NoteModel note = null;
			if (data != null) {
				note = data.getParcelableExtra("key_data");
			}
			if (note != null) {
				// A non-negative editIndex means the result came from the note opened in
				// onItemClick, so its fields are copied into the existing list item in place and
				// only that row is rebound.
				if (activity.editIndex >= 0) {
					NoteModel editedNote = activity.adapter.getItem(activity.editIndex);
					editedNote.setTitle(note.getTitle());
					editedNote.setContent(note.getContent());
					editedNote.setDate(note.getDate());
					activity.adapter.notifyItemChanged(activity.editIndex);
					activity.editIndex = -1;
				} else {
					activity.adapter.addData(note);
				}
			}
			// A count of exactly one means the list has just gone from empty to one note, as when
			// the first note is added, so the empty layout is swapped for the list and footer.
			if (activity.adapter.getItemCount() == 1) {
				activity.binding.noDataLayout.setVisibility(View.GONE);
				activity.binding.recyclerList.setVisibility(View.VISIBLE);
				activity.binding.footerLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private static final void onItemClick(NoteActivity activity, BaseQuickAdapter clickedAdapter, View view, int position) {
        Intent intent;
        // In edit mode, a click toggles the note in the selection and rebinds just that row
        // instead of opening it.
        if (activity.adapter.isEditMode()) {
            NoteModel note = activity.adapter.getItem(position);
            if (activity.adapter.getSelectedNotes().contains(note)) {
                activity.adapter.getSelectedNotes().remove(note);
            } else {
                activity.adapter.getSelectedNotes().add(note);
            }
            activity.adapter.notifyItemChanged(position);
            return;
        }
        // Remembered so that an edited note returned through NoteDetailActivity replaces this row.
        activity.editIndex = position;
        intent = new Intent(activity, NoteDetailActivity.class);
        intent.putExtra("key_data", activity.adapter.getItem(position));
        activity.launcher.launch(intent);
	}

	private static final void onDeleteClick(NoteActivity activity, View view) {
        // The same empty-selection guard is used by onRenameClick.
        if (activity.adapter.getSelectedNotes().size() == 0) {
            Toast.makeText(activity, com.valvatec.self.album.R.string.toast_no_checked2, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.showDeleteDialog();
	}

	private static final void onRenameClick(NoteActivity activity, View view) {
        if (activity.adapter.getSelectedNotes().size() == 0) {
            Toast.makeText(activity, com.valvatec.self.album.R.string.toast_no_checked2, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.showRenameDialog();
	}

	private final void showRenameDialog() {
        // Renaming needs exactly one note: more than one shows a toast, and zero was already
        // rejected by onRenameClick, so get(0) below is in range.
        if (this.adapter.getSelectedNotes().size() > 1) {
            Toast.makeText(this, com.valvatec.self.album.R.string.only_one, Toast.LENGTH_SHORT).show();
            return;
        }

        final NoteModel item = this.adapter.getSelectedNotes().get(0);
        final NoteActivity activity = this;
        InputDialog dlg = new InputDialog(activity, getString(com.valvatec.self.album.R.string.rename), "", item.getTitle());
        dlg.setCallback((boolean isConfirm, String string) ->{
			if (isConfirm) {
				// The position is looked up before the title changes; save() then writes the new
				// title through LitePal, and the row at that position is rebound on the UI thread.
				int index = activity.adapter.getData().indexOf(item);
				item.setTitle(string);
				item.save();
				activity.runOnUiThread(() ->{
					activity.adapter.getSelectedNotes().clear();
					activity.adapter.notifyItemChanged(index);
				});
			}
			// The dialog is dismissed on both confirm and cancel.
			dlg.dismiss();
		});
        dlg.show();
	}

	private void showDeleteDialog() {
        DelNoteTipsDialog dialog = new DelNoteTipsDialog(this);
        // Both lists belong to the adapter, so removing from allList later changes what the list
        // shows.
        final List allList = this.adapter.getData();
        final ArrayList list = this.adapter.getSelectedNotes();
        if (list.size() == 0) {
            return;
        }

		final NoteActivity activity = this;
        dialog.setListener((boolean isConfirm) ->{ onDeleteConfirmed(list, activity, allList, isConfirm); });
        dialog.show();
	}

	// Deletes the selected notes on a background thread, then refreshes the list on the UI thread
	private static final void onDeleteConfirmed(ArrayList list, NoteActivity activity, List allList, boolean isConfirm) {
		final class DeleteTask extends Lambda implements Function0 {
			DeleteTask() {
				super(0);
			}

			@Override
			public Object invoke(){ runDelete(); return Unit.INSTANCE; }

			private void runDelete() {
				if (!list.isEmpty()) {
					int i = 0;
					// The notes are deleted one by one off the UI thread, because each delete()
					// goes to the database.
					for (Object item : list) {
						int nextIndex = i + 1;
						// i goes negative only if the count overflows int, which
						// throwIndexOverflow reports.
						if (i < 0) {
							CollectionsKt.throwIndexOverflow();
						}
						NoteModel note = (NoteModel) item;
						// Each note is removed from storage here; allList, which the list view reads,
						// changes only on the UI thread.
						note.delete();
						i = nextIndex;
					}
				}
				activity.runOnUiThread(() ->{ refreshListAfterDelete(activity, allList); });
			}

			private static final void refreshListAfterDelete(NoteActivity activity, List list) {
				// Removes the deleted notes from the adapter's data; for example, five notes with
				// two selected leave three and edit mode stays on, and only when none remain is
				// the empty layout shown and edit mode turned off.
				list.removeAll(activity.adapter.getSelectedNotes());
				activity.adapter.getSelectedNotes().clear();
				if (list.size() == 0) {
					activity.binding.noDataLayout.setVisibility(View.VISIBLE);
					activity.binding.recyclerList.setVisibility(View.GONE);
					activity.binding.footerLayout.setVisibility(View.GONE);
					activity.adapter.setEditMode(false);
				}
				activity.adapter.getSelectedNotes().clear();
				// A full rebind is used because the removed rows can be anywhere in the list.
				activity.adapter.notifyDataSetChanged();
				Toast.makeText(activity, com.valvatec.self.album.R.string.toast_handle_success, Toast.LENGTH_SHORT).show();
			}
		}
		ThreadsKt.thread(true, false, null, null, -1, new DeleteTask());
	}
}
