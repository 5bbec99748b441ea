/*
 * Robolectric tests that drive the EXIF editor end to end. setUp writes a small JPEG with known
 * EXIF tags and a position, and registers it under MediaStore images. openFromHome reaches
 * ExifActivity through Home's tile and the media picker, handing each result back by hand. Each
 * test then reads the shown fields, edits them through dialogs, or sets a position through the
 * location permission and MapActivity. It finally rereads the saved tags, and the media-store row,
 * with ExifInterface and the content resolver.
 */
package com.valvatec.self.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.self.album.activity.ExifActivity;
import com.valvatec.self.album.activity.MapActivity;
import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.foundation.mediapicker.SelectMediaActivity;
import com.valvatec.self.album.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Home's EXIF editor on a JPEG the test wrote, and the map picker that sets its position. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExifTest {
    /**
     * Path of the JPEG on disk. setUp sets it, and moveTo and the assertions reopen the same file.
     */
    private String photo;

    @Before
    public void setUp() throws Exception {
        // Set before any screen opens. HomeTest shows that in this mode no banner is added.
        AppConfig.debugMode = true;
        File dir = PickerTest.mediaStore();
        // Registers a 64x48 JPEG under MediaStore images so the picker can list it. The returned
        // value is the file's path, which ExifInterface then edits.
        photo = PickerTest.add(dir, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "photo.jpg", "image/jpeg",
                PickerTest.jpeg(64, 48, 1), 64, 48, 0);
        // These are exactly the values the first test expects in each field. saveAttributes
        // rewrites the file in place.
        ExifInterface exif = new ExifInterface(photo);
        exif.setAttribute(ExifInterface.TAG_MAKE, "Canon");
        exif.setAttribute(ExifInterface.TAG_MODEL, "EOS R6");
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2023:10:01 09:30:00");
        exif.setAttribute(ExifInterface.TAG_F_NUMBER, "2.8");
        exif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, "0.008");
        exif.setAttribute(ExifInterface.TAG_LIGHT_SOURCE, "4");
        exif.setAttribute(ExifInterface.TAG_EXPOSURE_MODE, "1");
        exif.setAttribute(ExifInterface.TAG_FLASH, "1");
        exif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, "35/1");
        // The starting position, read by the editor for its address field and written back over by
        // the later tests.
        exif.setLatLong(39.9085, 116.3978);
        exif.saveAttributes();
    }

    /**
     * Rewrites only the file's GPS tags, with no screen involved. It is used both to set a start
     * position and to change the file behind an editor that is already open.
     */
    private void moveTo(double latitude, double longitude) throws Exception {
        ExifInterface exif = new ExifInterface(photo);
        exif.setLatLong(latitude, longitude);
        exif.saveAttributes();
    }

    /** Home's EXIF tile, the picker's one JPEG chosen and confirmed, and the screen Home opens. */
    private ExifActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's EXIF tile starts the picker for a result rather than opening the editor directly.
        Screens.click(main.getWindow().getDecorView(), R.id.img_exif);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        SelectMediaActivity picker = Screens.open(pick);
        // Ticks the first item's selection mark, then the top-right button confirms the choice.
        PickerTest.loaded(picker).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.m_item_num_oval).performClick();
        Screens.click(picker.getWindow().getDecorView(), R.id.top_right_image);
        // Robolectric does not route results between activities, so the picker's result is handed
        // to Home by hand. Home then starts ExifActivity, which is opened from that next started
        // intent.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ExifActivity exif = Screens.open(shadowOf(main).getNextStartedActivity());
        Screens.settle(100);
        return exif;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a field's pen, types the value into the dialog and confirms; returns the dialog's title. */
    private static String edit(ExifActivity exif, int pen, String value) {
        Screens.click(exif.getWindow().getDecorView(), pen);
        View dialog = Screens.dialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(value);
        Screens.click(dialog, R.id.dlg_btn_sure);
        // The title is read from the dialog view taken before confirming, so it can still be read
        // after the dialog has handled the click.
        return ((TextView) dialog.findViewById(R.id.dlg_tv_title)).getText().toString();
    }

    @Test
    public void showsTheExifAndAddressAndSavesTwoEditedFields() throws Exception {
        ExifActivity exif = openFromHome();
        // The size text joins width and height with no separator: 64 and 48 give "6448".
        assertEquals("尺寸：6448", text(exif, R.id.tv_size));
        assertEquals("格式：JPG", text(exif, R.id.tv_format));
        assertEquals("Canon", text(exif, R.id.tv_info));
        assertEquals("2.8", text(exif, R.id.tv_gq));
        assertEquals("0.008", text(exif, R.id.tv_speed));
        assertEquals("4", text(exif, R.id.tv_light_value));
        assertEquals("1", text(exif, R.id.tv_model));
        assertEquals("1", text(exif, R.id.tv_light));
        assertEquals("35/1", text(exif, R.id.tv_jj));
        assertEquals("2023:10:01 09:30:00", text(exif, R.id.tv_time));
        assertEquals("北京市东城区东长安街天安门", text(exif, R.id.tv_address));

        // Confirming an empty aperture still leaves a dialog showing. Cancelling it keeps the
        // field at 2.8.
        assertEquals("光圈值", edit(exif, R.id.img_gq, ""));
        assertNotNull(Screens.dialog());
        Screens.click(Screens.dialog().getWindow().getDecorView(), R.id.dlg_btn_cancel);
        assertEquals("2.8", text(exif, R.id.tv_gq));
        assertEquals("相机品牌", edit(exif, R.id.img_info, "Nikon"));
        assertEquals("焦距", edit(exif, R.id.img_jj, "50/1"));
        assertEquals("50/1", text(exif, R.id.tv_jj));
        assertEquals("拍摄时间", edit(exif, R.id.img_time, "2024:05:06 07:08:09"));

        // The query button writes every field to the file, shows a toast and finishes the editor.
        Screens.click(exif.getWindow().getDecorView(), R.id.btn_query);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(exif.isFinishing());
        ExifInterface saved = new ExifInterface(photo);
        assertEquals("Nikon", saved.getAttribute(ExifInterface.TAG_MAKE));
        assertEquals("50/1", saved.getAttribute(ExifInterface.TAG_FOCAL_LENGTH));
        // Tags that were never edited must survive the save unchanged, such as flash still 1 and
        // the model still EOS R6.
        assertEquals("1", saved.getAttribute(ExifInterface.TAG_FLASH));
        assertEquals("2024:05:06 07:08:09", saved.getAttribute(ExifInterface.TAG_DATETIME));
        assertEquals("0.008", saved.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
        assertEquals("EOS R6", saved.getAttribute(ExifInterface.TAG_MODEL));
        // reading a file's size leaves it closed
        int open = new File("/proc/self/fd").list().length;
        FileUtils.getFileSize(new File(photo));
        assertEquals(open, new File("/proc/self/fd").list().length);
    }

    @Test
    public void aSouthWesternPositionIsReadAndSavedWithItsSigns() throws Exception {
        // Negative latitude and longitude, set before the editor reads the file.
        moveTo(-22.9068, -43.1729);
        ExifActivity exif = openFromHome();
        moveTo(39.9085, 116.3978); // changed behind the open screen: the save must write the whole position back
        Screens.click(exif.getWindow().getDecorView(), R.id.btn_query);
        // The saved position is the one the editor read, not the one now on disk, and both signs
        // are kept.
        assertArrayEquals(new double[] {-22.9068, -43.1729}, new ExifInterface(photo).getLatLong(), 0.0001);
        // The media-store row found by its _data path must carry the same signed position.
        Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {"latitude", "longitude"}, "_data=?", new String[] {photo}, null);
        row.moveToFirst();
        assertArrayEquals(new double[] {-22.9068, -43.1729}, new double[] {row.getDouble(0), row.getDouble(1)}, 0.0001);
    }

    @Test
    public void aPartlyDeniedLocationIsNotAskedForAgainToday() {
        ExifActivity exif = openFromHome();
        // The address pen asks for location permissions. The request holds two, matching the two
        // results passed below.
        Screens.click(exif.getWindow().getDecorView(), R.id.img_addr);
        ShadowActivity.PermissionsRequest ask = shadowOf(exif).getLastRequestedPermission();
        // Only coarse location is granted to the app, matching the second result, while the first
        // permission is reported denied.
        shadowOf(exif.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        exif.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // Runs whatever the result handler posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.click(exif.getWindow().getDecorView(), R.id.img_addr);
        // After a partial denial, a second tap shows this toast instead of asking again.
        assertEquals("权限已被拒绝，请在系统设置中手动开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAPhotoTheScreenCloses() {
        // With no intent extras there is no photo, so the editor finishes during setup.
        assertTrue(Robolectric.buildActivity(ExifActivity.class).setup().get().isFinishing());
    }

    @Test
    public void mapPlaceFromTheCityOfTheFixIsSavedAsThePosition() throws Exception {
        ExifActivity exif = openFromHome();
        Screens.click(exif.getWindow().getDecorView(), R.id.img_addr);
        ShadowActivity.PermissionsRequest ask = shadowOf(exif).getLastRequestedPermission();
        // Every requested permission is granted this time.
        shadowOf(exif.getApplication()).grantPermissions(ask.requestedPermissions);
        exif.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // With location allowed, the editor starts MapActivity for a result. Its intent is reused
        // to build the map screen.
        Intent mapIntent = shadowOf(exif).getNextStartedActivityForResult().intent;

        // Set as the last known GPS fix before MapActivity is built, so the fix is already in
        // place when the map starts.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        shadowOf((LocationManager) exif.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ActivityController<MapActivity> mapScreen = Robolectric.buildActivity(MapActivity.class, mapIntent).setup();
        MapActivity map = mapScreen.get();
        EditText search = map.findViewById(R.id.et);
        // The keyboard's search action runs the query. Exactly one result comes back, whose detail
        // is the full address.
        search.setText("站");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(100);
        RecyclerView rows = map.findViewById(R.id.rv_result);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("上海市闵行区申贵路1500号上海虹桥站", ((TextView) row.findViewById(R.id.item_detail)).getText().toString());

        // A blank query leaves the earlier result list as it was.
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(100);
        assertEquals(1, rows.getAdapter().getItemCount());

        // Choosing the row and confirming returns the place to the editor, handed back by hand as
        // with the picker.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.click(map.getWindow().getDecorView(), R.id.btn_query);
        shadowOf(exif).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("上海市闵行区申贵路1500号上海虹桥站", text(exif, R.id.tv_address));
        // the closed map gets no more location fixes nor search answers
        search.setText("无此地");
        // A search started just before the map is destroyed. Six idle seconds give any late answer
        // or fix time to arrive, and no toast may have shown.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        mapScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The saved position is the chosen place, not the GPS fix: 31.1945, 121.3205 differs from
        // the 31.2304, 121.4737 fix.
        Screens.click(exif.getWindow().getDecorView(), R.id.btn_query);
        double[] position = new ExifInterface(photo).getLatLong();
        assertArrayEquals(new double[] {31.1945, 121.3205}, position, 0.0001);
    }
}
