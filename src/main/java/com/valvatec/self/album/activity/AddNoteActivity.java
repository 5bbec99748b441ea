/*
 * Lets the user edit a note passed in under the "key_data" extra, or write a new one when no note
 * is passed, and hands the saved note back to the caller. When the save button is tapped it trims
 * both fields and rejects either one if empty, stamps the current time as "yyyy-MM-dd HH:mm", and
 * persists the note. An existing note is updated by its id; a new note is inserted. The note is
 * then returned under the same "key_data" key with RESULT_OK, and the screen closes.
 */
package com.valvatec.self.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.Toast;

import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.binding.EditBinding;
import com.valvatec.self.album.entity.NoteModel;
import com.valvatec.self.album.util.DateUtils;

import kotlin.text.StringsKt;

public final class AddNoteActivity extends BaseAdActivity<EditBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_note;
    }

    @Override
    protected void initView() {
        // A null note means create mode; both the save listener and the prefill block below branch
        // on this same captured value.
        NoteModel noteModel = getIntent().getParcelableExtra("key_data");
        binding.topBar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });
        binding.topBar.setTitle(R.string.main_4);
        Button saveBtn = binding.topBar.addRightTextButton(R.string.save, R.id.top_right_text);
        saveBtn.setTextColor(Color.WHITE);
        saveBtn.setOnClickListener(v -> {
            // Trimming makes whitespace-only input count as empty, so a title of "   " becomes ""
            // and triggers the hint toast.
            String title = StringsKt.trim(binding.etTitle.getText().toString()).toString();
            String content = StringsKt.trim(binding.etContent.getText().toString()).toString();
            if (title.length() == 0) {
                Toast.makeText(AddNoteActivity.this, R.string.hint_title, Toast.LENGTH_SHORT).show();
                return;
            }
            if (content.length() == 0) {
                Toast.makeText(AddNoteActivity.this, R.string.hint_content, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent;
            // Edit the passed note if there is one, otherwise create a new note
            NoteModel model = noteModel;
            if (null != model) {
                model.setTitle(title);
                model.setContent(content);
                model.setDate(DateUtils.formatNow("yyyy-MM-dd HH:mm"));
                // Updating by id rewrites the existing row instead of inserting a second copy of
                // the note.
                model.update(model.getId());
                intent = new Intent();
            } else {
                NoteModel newNote = new NoteModel();
                newNote.setTitle(title);
                newNote.setContent(content);
                newNote.setDate(DateUtils.formatNow("yyyy-MM-dd HH:mm"));
                newNote.save();
                intent = new Intent();
                model = newNote;
            }
            // The result uses the same key as the incoming extra, so the caller reads the saved
            // note the same way it passed one in.
            intent.putExtra("key_data", model);
            setResult(Activity.RESULT_OK, intent);
            Toast.makeText(AddNoteActivity.this, R.string.toast_success, Toast.LENGTH_SHORT).show();
            finish();
        });
        // The listener reads the text fields only at click time, so prefilling after it is wired
        // up still saves the prefilled text if left unchanged.
        if (null != noteModel) {
            binding.etTitle.setText(noteModel.getTitle());
            binding.etContent.setText(noteModel.getContent());
        }
        showAd(binding.adBanner);
    }

    @Override
    protected void onAdClosed(boolean completed) {
    }

}
