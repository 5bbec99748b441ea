/*
 * Shows one note received as the "key_data" parcelable extra and lets the user edit it. The Edit
 * button opens AddNoteActivity with the same note. When that screen returns RESULT_OK with a note,
 * onEditResult hands the note back to whichever screen started this one, again as "key_data" with
 * RESULT_OK, and closes. In NoteActivity that result reaches onAddResult, which copies it into the
 * row at editIndex.
 */
package com.valvatec.self.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.binding.ToolbarTextBinding;
import com.valvatec.self.album.entity.NoteModel;

public final class NoteDetailActivity extends BaseAdActivity<ToolbarTextBinding> {

	/**
	 * Registered in initView before the activity starts, and used only by onEditClick.
	 */
	private ActivityResultLauncher<Intent> launcher;

	@Override
	protected int getLayoutId(){ return R.layout.activity_note_detail; }

	@Override
	protected void initView(){
		// May be null if the caller passed no note; then the text views stay unfilled and the Edit
		// button does nothing.
		NoteModel note = getIntent().getParcelableExtra("key_data");
		binding.topBar.addLeftBackImageButton().setOnClickListener((v) ->{ onBackClick(this, v); });
		binding.topBar.setTitle(R.string.main_4);

		Button button = binding.topBar.addRightTextButton(R.string.edit, R.id.top_right_text);
		button.setTextColor(Color.WHITE);
		// The note read above is captured, so editing starts from the note this screen opened
		// with.
		button.setOnClickListener((v) ->{ onEditClick(note, this, v); });
		if (note != null) {
			binding.tvDate.setText(note.getDate());
			binding.tvTitle.setText(note.getTitle());
			binding.tvContent.setText(note.getContent());
		}
		launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			(it) ->{ onEditResult(this, it); });
		showAd(binding.adBanner);
	}

	@Override
	protected void onAdClosed(boolean completed){
	}

	private static final void onBackClick(NoteDetailActivity activity, View view) {
		// Finishing without setResult returns RESULT_CANCELED, which NoteActivity's onAddResult
		// ignores.
		activity.finish();
	}

	private static final void onEditClick(NoteModel note,NoteDetailActivity activity,View view){
		if (note != null) {
			Intent intent = new Intent(activity, AddNoteActivity.class);
			intent.putExtra("key_data", note);
			activity.launcher.launch(intent);
		}
	}

	// Passes an edited note back to the caller
	private static final void onEditResult(NoteDetailActivity activity, ActivityResult result) {
        Intent data;
		// A cancelled edit or a missing note leaves this screen open.
		if (result.getResultCode() == Activity.RESULT_OK) {
			data = result.getData();
			NoteModel note = null;
            if (data != null) {
                note = data.getParcelableExtra("key_data");
            }
			if (note != null) {
				Intent intent = new Intent();
				intent.putExtra("key_data", note);
				// The key and result code match what NoteActivity's onAddResult reads.
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}
	}
}
