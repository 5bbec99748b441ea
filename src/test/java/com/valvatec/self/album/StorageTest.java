/*
 * Checks that an album, its photo and the PIN outlive the activities that made them. The test
 * creates the album through the list's dialog and gives it a photo by handing AlbumActivity a
 * picker result directly. It then checks the LitePal rows and the copied file, and opens fresh
 * list, album and PIN instances that must read everything back. setUp grants all-files access up
 * front, so adding a photo goes straight to the picker request without a permission dialog.
 */
package com.valvatec.self.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.valvatec.self.album.activity.AlbumActivity;
import com.valvatec.self.album.activity.AlbumListActivity;
import com.valvatec.self.album.activity.PasswordActivity;
import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.entity.AlbumItemModel;
import com.valvatec.self.album.entity.AlbumModel;
import com.valvatec.self.album.foundation.mediapicker.MediaItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage: what the vault and the PIN keep is found again by new activity instances.
 * A note's round trip (a new NoteActivity lists what is left) is in NoteTest.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Before
    public void setUp() {
        AppConfig.debugMode = true;
        Context app = RuntimeEnvironment.getApplication();
        // Registers an external dir, so Environment's public directories such as DCIM resolve to a
        // writable path.
        ShadowEnvironment.addExternalDir("sdcard");
        // With MANAGE_EXTERNAL_STORAGE allowed, Environment.isExternalStorageManager() is true,
        // which is the branch VaultTest.requestPicker skips its dialog on.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void albumPhotoAndPinAreFoundAgainByNewScreens() throws Exception {
        Intent listIntent = NoteTest.fromHome(R.id.clt_pic);
        // listIntent is kept, so the same intent can build a second, fresh list later.
        AlbumListActivity list = Screens.open(listIntent);
        Screens.settle(200);
        // There are no albums yet, so the empty state's add button is the one on screen;
        // VaultTest.addAlbum picks between the two the same way.
        Screens.click(list.getWindow().getDecorView(), R.id.btn_add);
        ((EditText) Screens.dialog().findViewById(R.id.et_content)).setText("Trips");
        Screens.click(Screens.dialog().getWindow().getDecorView(), R.id.dlg_btn_sure);

        // the new album goes to AlbumActivity through a Parcel and gets a photo from the picker
        AlbumActivity album = Screens.open(NoteTest.sent(openFirst(list)));
        Screens.click(album.getWindow().getDecorView(), R.id.btn_add);
        // The picker is never opened. Its request is taken from the shadow, and its result is
        // supplied by hand below.
        Intent pickerIntent = shadowOf(album).getNextStartedActivityForResult().intent;
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "beach.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        MediaItem picked = new MediaItem();
        picked.setPath(photo.getPath());
        ArrayList<MediaItem> selection = new ArrayList<>(List.of(picked));
        // The selection is delivered as the picker's result under the MediaPickerData key, as a
        // list holding only the photo's path.
        shadowOf(album).receiveResult(pickerIntent, 4096, new Intent().putParcelableArrayListExtra("MediaPickerData", selection));
        // Settling gives the copy into the album time to finish before the rows are read.
        Screens.settle(100);

        // the rows point at each other by the album's own id
        List<AlbumModel> albums = LitePal.findAll(AlbumModel.class);
        assertEquals(1, albums.size());
        // Items are linked to their album by its LitePal id, which is concatenated into the where
        // clause.
        List<AlbumItemModel> items = LitePal.where("albumId=" + albums.get(0).getId()).find(AlbumItemModel.class);
        assertEquals(1, items.size());
        assertEquals(photo.getPath(), items.get(0).getInitPath());
        // The vault keeps its own copy at filePath, separate from the original at initPath.
        assertTrue(new File(items.get(0).getFilePath()).isFile());

        // new instances read them back
        AlbumListActivity list2 = Screens.open(listIntent);
        Screens.settle(200);
        assertTrue(Screens.texts(list2).contains("Trips"));
        AlbumActivity album2 = Screens.open(NoteTest.sent(openFirst(list2)));
        Screens.settle(200);
        assertTrue(Screens.texts(album2).contains("Trips"));
        // getChildCount counts the laid-out rows, so 1 means the single photo was read back.
        assertEquals(1, ((RecyclerView) album2.findViewById(R.id.rv)).getChildCount());

        // the PIN set on the way in is asked for by a new PasswordActivity
        PasswordActivity pin = Screens.open(new Intent(list2, PasswordActivity.class));
        assertTrue(Screens.texts(pin).contains(pin.getString(R.string.input_password)));
        NoteTest.enterPin(pin, "1234");
        // A correct PIN finishes the activity with RESULT_OK rather than leaving it on screen.
        assertTrue(pin.isFinishing());
        assertEquals(PasswordActivity.RESULT_OK, shadowOf(pin).getResultCode());
    }

    /**
     * Clicks the first row and returns the intent the list starts for a result. The list must
     * already have a laid-out row, and the click settles 20 ms so the start is recorded.
     */
    private static Intent openFirst(AlbumListActivity list) {
        RecyclerView rows = list.findViewById(R.id.rv);
        rows.getChildAt(0).performClick();
        Screens.settle(20);
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }
}
