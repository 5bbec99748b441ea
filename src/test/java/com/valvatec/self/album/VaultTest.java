/*
 * Tests the photo and video vaults the way a user reaches them: Home tile, PIN setup, album list,
 * album, media picker. A content provider registered under the MediaStore authority keeps image
 * rows in in-memory SQLite, and original() puts both a file in DCIM and its row there. All-files
 * access starts denied, so the first add in each test goes through the app's permission dialog
 * before requestPicker grants it. openAlbum and closeAlbum share albumIntent, so results reach the
 * list that started the album. Tests that expect originals to leave set the del_file flag first.
 */
package com.valvatec.self.album;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvatec.self.album.activity.AlbumActivity;
import com.valvatec.self.album.activity.AlbumListActivity;
import com.valvatec.self.album.adapter.AlbumListAdapter;
import com.valvatec.self.album.adapter.AlbumSelectAdapter;
import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.entity.AlbumItemModel;
import com.valvatec.self.album.entity.AlbumModel;
import com.valvatec.self.album.foundation.mediapicker.MediaItem;
import com.valvatec.self.album.foundation.mediapicker.MediaPickerOptions;
import com.valvatec.self.album.util.MmkvUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Photo and video vaults from Home: albums (add, rename, export, delete) and their items. */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    /**
     * Set by openAlbum and read by closeAlbum, so every close must follow the open of the same
     * album.
     */
    private Intent albumIntent;

    @Before
    public void setUp() {
        AppConfig.debugMode = true;
        ShadowEnvironment.addExternalDir("sdcard");
        // Starts each test with access denied, so requestPicker's dialog branch is exercised once
        // per test.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        // Binds MediaStore URIs to MediaStoreProvider for this test, so every test starts from an
        // empty images table.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Test
    public void addsAlbumAndRefusesDuplicateName() {
        AlbumListActivity list = openVault(R.id.clt_pic);
        addAlbum(list, "Trip");
        // The album's folder takes the album's name and sits directly under the external cache
        // dir.
        File dir = new File(list.getExternalCacheDir(), "Trip");
        assertTrue(dir.isDirectory());
        // Photo albums have type 0; the video test finds its album with type=1.
        AlbumModel row = LitePal.where("type=0").find(AlbumModel.class).get(0);
        assertEquals("Trip", row.getName());
        assertEquals(dir.getPath(), row.getDir());
        assertEquals(View.GONE, list.findViewById(R.id.layout_no_data).getVisibility());
        assertTrue(Screens.texts(list).contains("Trip"));

        // The list is no longer empty, so the toolbar's add button is used here instead of the
        // empty state's.
        click(list, R.id.btn_add_album);
        input("Trip");
        assertEquals(list.getString(R.string.same_file), ShadowToast.getTextOfLatestToast());
        // After a refused name, the dialog stays open and its input is still there.
        assertNotNull(Screens.dialog().findViewById(R.id.et_content));
        assertEquals(1, LitePal.findAll(AlbumModel.class).size());
    }

    @Test
    public void pickedPhotoLandsInAlbumAndItsOriginalLeaves() throws Exception {
        // With del_file on, the tests expect the original file and its media row to be gone after
        // import.
        MmkvUtils.putBoolean("del_file", true);
        File original = original("a.jpg");
        AlbumListActivity list = openVault(R.id.clt_pic);
        addAlbum(list, "Trip");
        AlbumActivity album = openAlbum(list);
        addPhotos(album, original);

        // The copy keeps the original's file name inside the album's folder.
        File stored = new File(list.getExternalCacheDir(), "Trip/a.jpg");
        assertArrayEquals(content("a.jpg"), Files.readAllBytes(stored.toPath()));
        AlbumItemModel item = LitePal.findAll(AlbumItemModel.class).get(0);
        assertEquals(original.getPath(), item.getInitPath());
        assertEquals(stored.getPath(), item.getFilePath());
        assertEquals(LitePal.findAll(AlbumModel.class).get(0).getId(), item.getAlbumId());
        assertFalse(original.exists());
        // The images table is empty. The provider's delete removes the row and its file together,
        // which matches the original no longer existing.
        assertEquals(0, list.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
        assertEquals(View.GONE, album.findViewById(R.id.layout_no_data).getVisibility());
        RecyclerView grid = album.findViewById(R.id.rv);
        assertEquals(1, grid.getAdapter().getItemCount());

        // a long press enters edit mode; back leaves it first, then closes with OK and the row is redrawn
        tap(grid, 0, true);
        AlbumSelectAdapter adapter = (AlbumSelectAdapter) grid.getAdapter();
        assertTrue(adapter.isEditMode());
        // While editing, back only leaves edit mode; the activity is not finishing yet.
        click(album, R.id.qmui_topbar_item_left_back);
        assertFalse(adapter.isEditMode());
        assertFalse(album.isFinishing());
        // The second back finishes the album, and its result refreshes the list's row.
        closeAlbum(list, album);
        // The row shows its item count followed by the unit string, here "1".
        assertTrue(Screens.texts(list).contains("1" + list.getString(R.string.unit)));
    }

    @Test
    public void renameMovesFolderRowAndItemsWhichStillExport() throws Exception {
        File original = original("a.jpg");
        AlbumListActivity list = tripHolding(original);
        // Actions on the list work on the checked album, here the first row.
        check(list, 0);
        click(list, R.id.llRename);
        assertEquals("Trip", ((EditText) Screens.dialog().findViewById(R.id.et_content)).getText().toString());
        input("Holiday");
        // The folder move and row updates need time, so the test settles before checking the disk.
        Screens.settle(300);

        File cache = list.getExternalCacheDir();
        assertTrue(new File(cache, "Holiday").isDirectory());
        assertFalse(new File(cache, "Trip").exists());
        AlbumModel row = LitePal.findAll(AlbumModel.class).get(0);
        assertEquals("Holiday", row.getName());
        assertEquals(new File(cache, "Holiday").getPath(), row.getDir());
        assertTrue(Screens.texts(list).contains("Holiday"));

        // The item's file path must follow the folder's new name, not keep pointing into Trip.
        File moved = new File(cache, "Holiday/a.jpg");
        AlbumActivity album = openAlbum(list);
        AlbumItemModel item = ((AlbumSelectAdapter) ((RecyclerView) album.findViewById(R.id.rv)).getAdapter()).getItem(0);
        assertEquals(moved.getPath(), item.getFilePath());
        assertTrue(moved.exists());
        closeAlbum(list, album);
        // After a rename, llReset still finds the file, which proves the stored paths were
        // rewritten.
        click(list, R.id.llReset);
        Screens.settle(300);
        assertArrayEquals(content("a.jpg"), Files.readAllBytes(original.toPath()));
    }

    @Test
    public void exportAndDeleteWithRestoreBringOriginalsBackAndFreeTheName() throws Exception {
        File original = original("a.jpg");
        AlbumListActivity list = tripHolding(original);
        // Importing with del_file on removed the original, so restoring it below is observable.
        assertFalse(original.exists());
        File stored = new File(list.getExternalCacheDir(), "Trip/a.jpg");
        check(list, 0);
        click(list, R.id.llReset);
        Screens.settle(300);
        assertArrayEquals(content("a.jpg"), Files.readAllBytes(original.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(original.getPath()));
        // Export writes the original back but keeps the vault's copy.
        assertTrue(stored.exists());
        assertEquals(list.getString(R.string.toast_handle_success), ShadowToast.getTextOfLatestToast());

        // the original is gone again; delete with the restore box brings it back and empties the list
        assertTrue(original.delete());
        ShadowMediaScannerConnection.reset();
        click(list, R.id.llDel);
        View dialog = Screens.dialog().getWindow().getDecorView();
        // Ticking the checkbox is what makes delete write the original back before removing the
        // copy.
        Screens.click(dialog, R.id.checkbox);
        Screens.click(dialog, R.id.dlg_btn_sure);
        Screens.settle(300);
        assertArrayEquals(content("a.jpg"), Files.readAllBytes(original.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(original.getPath()));
        assertFalse(stored.exists());
        assertTrue(LitePal.findAll(AlbumItemModel.class).isEmpty());
        assertTrue(LitePal.findAll(AlbumModel.class).isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rv).getVisibility());
        // Deleting the album also removes its folder, so the same name can be created again.
        assertFalse(new File(list.getExternalCacheDir(), "Trip").exists());
        // The list is empty now, so addAlbum goes through the empty state's button.
        addAlbum(list, "Trip");
        assertEquals(1, LitePal.findAll(AlbumModel.class).size());
    }

    @Test
    public void photosOfOneNameFromTwoFoldersAreBothKept() throws Exception {
        File a = original("a.jpg");
        // Two files both named a.jpg, one in DCIM and one in DCIM/Camera. content() fills each
        // with its name's first character, 'a' and 'C', so their bytes differ.
        File b = original("Camera/a.jpg");
        AlbumListActivity list = tripHolding(a, b);
        AlbumActivity album = openAlbum(list);
        RecyclerView grid = album.findViewById(R.id.rv);
        tap(grid, 0, true);
        // In edit mode, top_right_text selects every item, so both photos are exported at once.
        click(album, R.id.top_right_text);
        click(album, R.id.llReset);
        Screens.settle(300);
        assertArrayEquals(content("a.jpg"), Files.readAllBytes(a.toPath()));
        // Each original gets back its own bytes, so neither copy overwrote the other in the vault.
        assertArrayEquals(content("Camera/a.jpg"), Files.readAllBytes(b.toPath()));
    }

    @Test
    public void oneAlbumIsCheckedAndNoneCheckedOnlyToasts() {
        AlbumListActivity list = openVault(R.id.clt_pic);
        addAlbum(list, "A");
        addAlbum(list, "B");
        AlbumListAdapter adapter = (AlbumListAdapter) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter();
        check(list, 0);
        // Checking row 1 after row 0 leaves only row 1 selected.
        check(list, 1);
        assertEquals(Arrays.asList(adapter.getItem(1)), adapter.getSelectedItems());
        // Checking the same row again clears the selection entirely.
        check(list, 1);
        assertTrue(adapter.getSelectedItems().isEmpty());

        for (int action : new int[]{R.id.llRename, R.id.llReset, R.id.llDel}) {
            // The toast record is reset on each pass, so a toast left from the previous action
            // cannot satisfy the check.
            ShadowToast.reset();
            click(list, action);
            assertEquals(list.getString(R.string.toast_no_checked), ShadowToast.getTextOfLatestToast());
            assertNull(Screens.dialog());
        }
    }

    @Test
    public void selectAllDeleteAndRestoreActOnSelectedItems() throws Exception {
        MmkvUtils.putBoolean("del_file", true);
        File a = original("a.jpg");
        File b = original("b.jpg");
        AlbumListActivity list = openVault(R.id.clt_pic);
        addAlbum(list, "Trip");
        AlbumActivity album = openAlbum(list);
        addPhotos(album, a, b);
        File cache = list.getExternalCacheDir();
        RecyclerView grid = album.findViewById(R.id.rv);
        AlbumSelectAdapter adapter = (AlbumSelectAdapter) grid.getAdapter();
        View allButton = album.findViewById(R.id.top_right_text);
        // The select-all button stays hidden until edit mode starts.
        assertEquals(View.GONE, allButton.getVisibility());

        tap(grid, 0, true);
        assertEquals(View.VISIBLE, allButton.getVisibility());
        click(album, R.id.top_right_text);
        assertEquals(2, adapter.getSelectedItems().size());
        // A second click on the same button clears the selection, so the button toggles.
        click(album, R.id.top_right_text);
        assertTrue(adapter.getSelectedItems().isEmpty());
        adapter.selectAllOrClear(true);
        // selectAllOrClear(true) twice still leaves 2 selected, so calling it again does not
        // toggle.
        adapter.selectAllOrClear(true);
        assertEquals(2, adapter.getSelectedItems().size());
        adapter.selectAllOrClear(false);
        assertTrue(adapter.getSelectedItems().isEmpty());

        // delete with the restore box: the original comes back and is scanned at its own path
        tap(grid, 0, false);
        click(album, R.id.llDel);
        View dialog = Screens.dialog().getWindow().getDecorView();
        Screens.click(dialog, R.id.checkbox);
        Screens.click(dialog, R.id.dlg_btn_sure);
        // There is no settle here, so the restore and delete must finish within the clicks' looper
        // idles.
        assertArrayEquals(content("a.jpg"), Files.readAllBytes(a.toPath()));
        // Exactly one path is scanned, the original's own, and b's is not.
        assertEquals(Arrays.asList(a.getPath()), List.copyOf(ShadowMediaScannerConnection.getSavedPaths()));
        assertFalse(new File(cache, "Trip/a.jpg").exists());
        assertEquals(1, LitePal.findAll(AlbumItemModel.class).size());
        assertEquals(b.getPath(), LitePal.findAll(AlbumItemModel.class).get(0).getInitPath());
        assertEquals(1, adapter.getItemCount());

        // restore the last one: the empty state returns and edit mode ends
        tap(grid, 0, false);
        click(album, R.id.llReset);
        Screens.settle(300);
        assertArrayEquals(content("b.jpg"), Files.readAllBytes(b.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(b.getPath()));
        assertFalse(new File(cache, "Trip/b.jpg").exists());
        assertTrue(LitePal.findAll(AlbumItemModel.class).isEmpty());
        assertEquals(View.VISIBLE, album.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals(View.GONE, allButton.getVisibility());
        assertFalse(adapter.isEditMode());
    }

    @Test
    public void videoVaultPickerAsksForVideosOnly() {
        AlbumListActivity list = openVault(R.id.clt_video);
        assertTrue(Screens.texts(list).contains(list.getString(R.string.main_2)));
        addAlbum(list, "Clips");
        assertEquals(1, LitePal.where("type=1").find(AlbumModel.class).size());
        AlbumActivity album = openAlbum(list);
        assertEquals(album.getString(R.string.add_album_video), ((TextView) album.findViewById(R.id.btn_add)).getText().toString());
        // The picker's options travel in the request intent, and their mode and max count are
        // asserted as they stand.
        MediaPickerOptions options = requestPicker(album).getParcelableExtra("MediaPickerOptions");
        assertEquals(2, options.getMode());
        assertEquals(10, options.getMaxCount());
    }

    /** Home's vault tile; the first visit sets the PIN (1111 twice), then the vault opens. */
    private static AlbumListActivity openVault(int tile) {
        // Each call builds a new Home, so every vault visit runs through the PIN screen again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, tile);
        Screens.settle(50);
        Intent pinIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity pin = Screens.open(pinIntent);
        for (int i = 0; i < 8; i++) {
            // Every tap hits position 0 of the keypad grid, and each tap idles the looper.
            tap(pin.findViewById(R.id.rv_num), 0, false);
        }
        // The PIN screen's result code is passed to Home by hand, and Home then starts the list.
        shadowOf(main).receiveResult(pinIntent, shadowOf(pin).getResultCode(), null);
        // Waits up to 2 s for Home to start the list, then opens it.
        AlbumListActivity list = Screens.open(Screens.awaitStarted(main, 2000));
        Screens.settle(100);
        return list;
    }

    /** An album "Trip" holding the picked photos, their originals deleted, the album closed again. */
    private AlbumListActivity tripHolding(File... original) {
        // Turns on del_file, so the picked originals are removed once they are imported.
        MmkvUtils.putBoolean("del_file", true);
        AlbumListActivity list = openVault(R.id.clt_pic);
        addAlbum(list, "Trip");
        AlbumActivity album = openAlbum(list);
        addPhotos(album, original);
        closeAlbum(list, album);
        return list;
    }

    private static void addAlbum(AlbumListActivity list, String name) {
        // isShown is true only when the no-data layout and all its ancestors are visible, meaning
        // the list is empty.
        boolean empty = list.findViewById(R.id.layout_no_data).isShown();
        click(list, empty ? R.id.btn_add : R.id.btn_add_album);
        input(name);
    }

    private AlbumActivity openAlbum(AlbumListActivity list) {
        tap(list.findViewById(R.id.rv), 0, false);
        // The intent is kept, so closeAlbum can send this album's result back to the list.
        albumIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AlbumActivity album = Screens.open(albumIntent);
        Screens.settle(100);
        return album;
    }

    private void closeAlbum(AlbumListActivity list, AlbumActivity album) {
        click(album, R.id.qmui_topbar_item_left_back);
        assertTrue(album.isFinishing());
        // The album's result code goes back to the list, and idling lets the list redraw its rows.
        shadowOf(list).receiveResult(albumIntent, shadowOf(album).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps add; with all-files access off, the app's dialog leads to the settings page, where the user allows it. */
    private static Intent requestPicker(AlbumActivity album) {
        // Uses the empty state's add button when it is shown, otherwise the toolbar one.
        int add = album.findViewById(R.id.btn_add).isShown() ? R.id.btn_add : R.id.btn_add_album;
        click(album, add);
        // The check reads the app-op mode that allFilesAccess sets. The first add in a test sees
        // the denied mode from setUp; later adds skip this branch.
        if (!Environment.isExternalStorageManager()) {
            Screens.click(Screens.dialog().getWindow().getDecorView(), R.id.dlg_btn_sure);
            // Confirming the dialog must send the user to the all-files-access settings page.
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    shadowOf(album).getNextStartedActivityForResult().intent.getAction());
            allFilesAccess(AppOpsManager.MODE_ALLOWED);
            // After access is granted, a second click on add must now start the picker.
            click(album, add);
        }
        // The settings intent was already taken above, so the next started intent is the picker's.
        return shadowOf(album).getNextStartedActivityForResult().intent;
    }

    /** Picks the files in the media picker and hands its result back to the album. */
    @SuppressWarnings("unchecked")
    private static void addPhotos(AlbumActivity album, File... files) {
        Intent pickIntent = requestPicker(album);
        Activity picker = Screens.open(pickIntent);
        Screens.settle(200);
        RecyclerView rv = picker.findViewById(R.id.rv_data);
        // Files are matched to picker rows by exact path, so each file must be among the picker's
        // data.
        List<MediaItem> items = ((BaseQuickAdapter<MediaItem, ?>) rv.getAdapter()).getData();
        for (File file : files) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getPath().equals(file.getPath())) {
                    // Clicking the number oval, not the row, is what adds the item to the
                    // selection.
                    rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.m_item_num_oval).performClick();
                }
            }
        }
        // top_right_image confirms the picker. Its result code and intent are then handed to the
        // album, as the system would.
        click(picker, R.id.top_right_image);
        shadowOf(album).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        Screens.click(activity.getWindow().getDecorView(), id);
    }

    private static void tap(RecyclerView rv, int position, boolean longPress) {
        // The position must have a bound view holder in the RecyclerView.
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        if (longPress) {
            item.performLongClick();
        } else {
            item.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void check(AlbumListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv);
        // Clicking img_check changes the selection; a tap on the row opens the album instead, as
        // openAlbum shows.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void input(String text) {
        View dialog = Screens.dialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        Screens.click(dialog, R.id.dlg_btn_sure);
    }

    private static void allFilesAccess(int mode) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Returns 2048 bytes, all equal to the name's first character. For example, "b.jpg" gives 2048
     * copies of 'b'.
     */
    private static byte[] content(String name) {
        byte[] bytes = new byte[2048];
        Arrays.fill(bytes, (byte) name.charAt(0));
        return bytes;
    }

    /** A photo on the device: its file and its media store row. */
    private static File original(String name) throws Exception {
        // The name may include a subfolder such as Camera/, which mkdirs creates.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content(name));
        ContentValues values = new ContentValues();
        // _data holds the file path, which is how rows are found and which file the provider
        // deletes.
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.WIDTH, 40);
        values.put(MediaStore.MediaColumns.HEIGHT, 30);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** The media store's images as the vault uses them: rows found by _data; deleting a row deletes its file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * An in-memory database, created once per provider instance; setUp registers a fresh
         * provider for each test.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, mime_type TEXT,"
                    + " width INTEGER, height INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the URI with the new row id appended.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(1), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The files named by the matching rows are deleted before the rows themselves, so
            // removing a media row also removes its file from disk.
            try (Cursor cursor = query(uri, new String[]{"_data"}, selection, args, null)) {
                while (cursor.moveToNext()) {
                    new File(cursor.getString(0)).delete();
                }
            }
            return db.delete(uri.getPathSegments().get(1), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
