/*
 * Robolectric tests that drive the note screens as a user would, and each run starts at Home and
 * passes the PIN screen. openNotes uses fromHome to reach NoteActivity. Screens started for a
 * result report back through handBack, which parcels the result with sent so the caller gets what
 * another process would deliver. The checks read both the RecyclerView rows and the LitePal table,
 * so the list and the database must agree. The main looper is idled after taps because the screens
 * post their updates, and the delete test also waits on a background worker.
 */
package com.valvatec.self.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.self.album.activity.AddNoteActivity;
import com.valvatec.self.album.activity.NoteActivity;
import com.valvatec.self.album.activity.NoteDetailActivity;
import com.valvatec.self.album.activity.PasswordActivity;
import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.entity.NoteModel;
import com.valvatec.self.album.view.DelNoteTipsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** Notes, each from Home through the PIN: add, list, detail, edit, rename, delete. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {

    /**
     * Runs before every test in this class, so Home goes straight to the PIN screen; the
     * PasswordTest header describes debug mode that way.
     */
    @Before
    public void noAds() {
        AppConfig.debugMode = true;
    }

    @Test
    public void notesAreAddedEditedRenamedAndDeleted() throws Exception {
        NoteActivity notes = openNotes();
        // The empty-list text is matched as a literal, so changing the resource text breaks this
        // check.
        assertTrue(Screens.texts(notes).contains("还没有记录"));

        // add: an empty title is refused first, then an empty content
        AddNoteActivity add = startAdd(notes);
        // Both fields are still empty here, and the toast names the title, so the title is
        // validated before the content.
        save(add);
        assertEquals(notes.getString(R.string.hint_title), ShadowToast.getTextOfLatestToast());
        type(add, R.id.etTitle, "Shopping");
        save(add);
        assertEquals(notes.getString(R.string.hint_content), ShadowToast.getTextOfLatestToast());
        // With only the content missing, the editor stays open; the save that follows is the first
        // one that finishes it.
        assertFalse(add.isFinishing());
        type(add, R.id.etContent, "milk, bread");
        save(add);
        // handBack asserts that the editor is finishing, which proves that a save with both fields
        // filled closes it.
        handBack(notes, add);
        assertFalse(Screens.texts(notes).contains("还没有记录"));
        AddNoteActivity add2 = startAdd(notes);
        type(add2, R.id.etTitle, "Trip");
        type(add2, R.id.etContent, "tickets");
        save(add2);
        handBack(notes, add2);
        // The rows keep insertion order: the first note added is row 0.
        assertEquals(List.of("Shopping", "Trip"), titles(notes));
        List<NoteModel> stored = LitePal.findAll(NoteModel.class);
        assertEquals(2, stored.size());
        // Index 1 is the Trip note, matching the list order checked just above; its id is kept to
        // find the same record after the edit.
        long tripId = stored.get(1).getId();
        // The date is stored with minute precision, so parsing truncates the seconds. Saved at
        // 10:15:40, it parses as 10:15:00 and the age is about 40 000 ms.
        long age = System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(stored.get(1).getDate()).getTime();
        // The 0 to 120 000 ms window allows for crossing a minute boundary. The date string is the
        // failure message.
        assertTrue(stored.get(1).getDate(), age >= 0 && age < 120_000);

        // detail, then edit there: same row, new text in the list and the database
        row(notes, 1).performClick();
        idle();
        // The intent that starts the detail screen is parcelled first, so whatever it carries must
        // survive a round trip through a Parcel.
        NoteDetailActivity detail = Screens.open(sent(shadowOf(notes).getNextStartedActivityForResult().intent));
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("Trip", "tickets", stored.get(1).getDate())));
        // On the detail screen the top-right text opens the editor, again for a result.
        Screens.click(detail.getWindow().getDecorView(), R.id.top_right_text);
        AddNoteActivity edit = Screens.open(sent(shadowOf(detail).getNextStartedActivityForResult().intent));
        // The editor opens filled with the note it came from.
        assertEquals("Trip", text(edit, R.id.etTitle));
        assertEquals("tickets", text(edit, R.id.etContent));
        type(edit, R.id.etTitle, "Holiday");
        type(edit, R.id.etContent, "passports");
        save(edit);
        // Once the edit result reaches the detail screen, that screen finishes too, so the list
        // screen receives the detail screen's result next.
        handBack(detail, edit);
        assertTrue(detail.isFinishing());
        handBack(notes, detail);
        assertEquals(List.of("Shopping", "Holiday"), titles(notes));
        // The same id now holds the new text, and the count stays at 2, so editing updates the
        // record rather than adding one.
        NoteModel edited = LitePal.findAll(NoteModel.class, tripId).get(0);
        assertEquals("Holiday", edited.getTitle());
        assertEquals("passports", edited.getContent());
        assertEquals(2, LitePal.findAll(NoteModel.class).size());

        // edit mode: rename needs exactly one selected note
        assertTrue(row(notes, 0).performLongClick());
        idle();
        assertEquals(View.VISIBLE, row(notes, 0).findViewById(R.id.img_check).getVisibility());
        Screens.click(notes.getWindow().getDecorView(), R.id.llRename);
        // Rename with nothing selected only shows a toast.
        assertEquals(notes.getString(R.string.toast_no_checked2), ShadowToast.getTextOfLatestToast());
        row(notes, 0).performClick();
        row(notes, 1).performClick();
        idle();
        Screens.click(notes.getWindow().getDecorView(), R.id.llRename);
        // With two rows selected, rename refuses and opens no dialog.
        assertEquals(notes.getString(R.string.only_one), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.dialog());
        // Tapping row 1 again deselects it, so exactly one note (row 0) is left for the rename
        // dialog.
        row(notes, 1).performClick();
        idle();
        Screens.click(notes.getWindow().getDecorView(), R.id.llRename);
        View input = Screens.dialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_content)).setText("Groceries");
        Screens.click(input, R.id.dlg_btn_sure);
        assertEquals(List.of("Groceries", "Holiday"), titles(notes));
        // The rename is written through to the record found by the first note's id.
        assertEquals("Groceries", LitePal.findAll(NoteModel.class, stored.get(0).getId()).get(0).getTitle());

        // delete asks first, then removes the selected note
        row(notes, 1).performClick();
        idle();
        Screens.click(notes.getWindow().getDecorView(), R.id.llDel);
        assertTrue(Screens.dialog() instanceof DelNoteTipsDialog);
        Screens.click(Screens.dialog().getWindow().getDecorView(), R.id.dlg_btn_sure);
        // Gives the deletion time to land before the list and the table are read.
        Screens.settle(200);
        assertEquals(List.of("Groceries"), titles(notes));
        assertEquals(1, LitePal.findAll(NoteModel.class).size());

        // back (the top bar's) leaves edit mode first, then the screen
        Screens.click(notes.getWindow().getDecorView(), R.id.qmui_topbar_item_left_back);
        assertFalse(notes.isFinishing());
        // Leaving edit mode hides the check marks as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(notes, 0).findViewById(R.id.img_check).getVisibility());
        Screens.click(notes.getWindow().getDecorView(), R.id.qmui_topbar_item_left_back);
        assertTrue(notes.isFinishing());

        // A fresh NoteActivity reads the list from the database, so this shows the deletion
        // persisted.
        NoteActivity again = Screens.open(new Intent(notes, NoteActivity.class));
        Screens.settle(200);
        assertEquals(List.of("Groceries"), titles(again));
    }

    @Test
    public void notesReadBackFromTheDatabaseAreDeletedByTheirRow() throws Exception {
        // A note is saved first, then the screen is reopened straight from an Intent, so the row
        // comes from the database rather than from the add flow.
        NoteActivity first = openNotes();
        AddNoteActivity add = startAdd(first);
        type(add, R.id.etTitle, "Keep");
        type(add, R.id.etContent, "me");
        save(add);
        handBack(first, add);
        NoteActivity notes = Screens.open(new Intent(first, NoteActivity.class));
        Screens.settle(200);
        row(notes, 0).performLongClick();
        idle();
        Screens.click(notes.getWindow().getDecorView(), R.id.llDel);
        // Delete with nothing selected only shows a toast and opens no dialog.
        assertEquals(notes.getString(R.string.toast_no_checked2), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.dialog());
        row(notes, 0).performClick();
        idle();
        // cancel keeps the note, confirm removes its row and shows the empty layout
        Screens.click(notes.getWindow().getDecorView(), R.id.llDel);
        Screens.click(Screens.dialog().getWindow().getDecorView(), R.id.dlg_btn_cancel);
        Screens.settle(100);
        // Cancel leaves the stored note untouched.
        assertEquals(1, LitePal.findAll(NoteModel.class).size());
        Screens.click(notes.getWindow().getDecorView(), R.id.llDel);
        // the worker deletes the row; the list the view reads changes only on the UI thread
        Screens.dialog().getWindow().getDecorView().findViewById(R.id.dlg_btn_sure).performClick();
        // Real time for the worker to run; the main looper is not idled, so the worker's posted UI
        // update is still queued.
        Thread.sleep(300);
        // The adapter still counts the deleted row until the main looper runs.
        assertEquals(1, ((RecyclerView) notes.findViewById(R.id.rvList)).getAdapter().getItemCount());
        // After settling, the table is empty and the empty-list text is shown.
        Screens.settle(200);
        assertEquals(0, LitePal.findAll(NoteModel.class).size());
        assertTrue(Screens.texts(notes).contains("还没有记录"));
    }

    private static NoteActivity openNotes() {
        NoteActivity notes = Screens.open(fromHome(R.id.clt_note));
        // Lets the list load before the screen is returned.
        Screens.settle(200);
        return notes;
    }

    /** Home -> a tile -> PasswordActivity (PIN 1234 set, entered twice) -> the section's Intent. */
    static Intent fromHome(int tile) {
        // setup() takes MainActivity through create, start and resume, so its views are ready to
        // click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Screens.click(main.getWindow().getDecorView(), tile);
        // The tile opens the PIN screen for a result, not the section itself.
        Intent pinIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        PasswordActivity pin = Screens.open(pinIntent);
        // No PIN is stored, so the first entry sets it and the second confirms it.
        enterPin(pin, "1234");
        enterPin(pin, "1234");
        handBack(main, pin);
        // After the PIN result, Home starts the section with a plain start, so the next started
        // activity is the section.
        return shadowOf(main).getNextStartedActivity();
    }

    static void enterPin(PasswordActivity pin, String digits) {
        RecyclerView keys = pin.findViewById(R.id.rv_num);
        // Each digit is found by the key's label rather than by position. A character with no
        // matching key is skipped without any error.
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                TextView key = keys.getChildAt(i).findViewById(R.id.item_tv_txt);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    keys.getChildAt(i).performClick();
                    break;
                }
            }
            // Idles after every digit so the screen handles one key before the next is pressed.
            idle();
        }
    }

    private static AddNoteActivity startAdd(NoteActivity notes) {
        // On the list screen the top-right text opens the add editor for a result.
        Screens.click(notes.getWindow().getDecorView(), R.id.top_right_text);
        return Screens.open(shadowOf(notes).getNextStartedActivityForResult().intent);
    }

    /** Hands the finished screen's result back to the screen that started it, as the system would. */
    static void handBack(Activity caller, Activity finished) {
        // Precondition: the finished screen must already have called finish; otherwise the test
        // fails here.
        assertTrue(finished.isFinishing());
        Intent started = finished.getIntent();
        Intent data = shadowOf(finished).getResultIntent();
        // Passing the starting intent lets the caller match the result to its request. A missing
        // result intent stays null, because sent needs an intent to parcel.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), data == null ? null : sent(data));
        idle();
    }

    /** The intent as the other side gets it: written to a Parcel and read back, as between processes. */
    static Intent sent(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinds to the start so the reader begins where the writer began.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            // Recycled in finally, so the Parcel goes back to the pool even if reading throws.
            parcel.recycle();
        }
    }

    private static void save(AddNoteActivity add) {
        Screens.click(add.getWindow().getDecorView(), R.id.top_right_text);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(NoteActivity notes, int position) {
        RecyclerView list = notes.findViewById(R.id.rvList);
        // findViewByPosition returns null for a row that is not laid out; the assert then names
        // the position.
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }

    private static List<String> titles(NoteActivity notes) {
        RecyclerView list = notes.findViewById(R.id.rvList);
        List<String> out = new ArrayList<>();
        // A hidden list, as when the empty layout shows, counts as no titles.
        if (list.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Only laid-out children are read, so this assumes every row fits on the screen; child
        // order is screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        return out;
    }

    private static void idle() {
        // Runs every task already posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
