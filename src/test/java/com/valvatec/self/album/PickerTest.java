/*
 * Robolectric tests of SelectMediaActivity over an in-memory media store. Media is registered
 * under the MediaStore authority. setUp writes eleven JPEGs, one AVI and one WAV to a shadow DCIM
 * folder and inserts a row for each, so the picker's background query finds real files that
 * decode. Each test reaches the picker the way the app does, from an album's add button or from
 * the video maker's music button. It then waits for the load with loaded or until and drives the
 * cells by grid position. Native graphics mode lets bitmaps really be encoded and decoded.
 */
package com.valvatec.self.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.self.album.activity.AlbumActivity;
import com.valvatec.self.album.activity.AlbumListActivity;
import com.valvatec.self.album.activity.MakeAlbumActivity;
import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.entity.AlbumItemModel;
import com.valvatec.self.album.foundation.mediapicker.BaseMediaAdapter;
import com.valvatec.self.album.foundation.mediapicker.MediaItem;
import com.valvatec.self.album.foundation.mediapicker.MediaPickerOptions;
import com.valvatec.self.album.foundation.mediapicker.PreviewImageActivity;
import com.valvatec.self.album.foundation.mediapicker.PreviewVideoActivity;
import com.valvatec.self.album.foundation.mediapicker.SelectMediaActivity;

import cn.jzvd.JzvdStd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The media picker as the albums and the video maker open it, over real files in the media store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PickerTest {
    private Application app;
    /**
     * Image paths in insertion order. Grid position i shows images.get(i), which the tests rely
     * on.
     */
    private final List<String> images = new ArrayList<>();
    private String video;
    private String audio;

    /** The media store with images, videos and audio apart (the collection named in the URI). */
    public static class Media extends ContentProvider {
        /**
         * One table holds every kind of media; the kind column records which collection a row came
         * from.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that lasts only as long as this provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table files(_id integer primary key, kind text, _data text, mime_type text, _size integer,"
                    + " width integer, height integer, duration integer, date_modified integer, latitude text, longitude text)");
            return true;
        }

        private static String where(String selection) {
            // The caller's selection is wrapped in parentheses so the kind filter still applies.
            // For example, "a or b" becomes "kind=? and (a or b)".
            return "kind=?" + (selection == null ? "" : " and (" + selection + ")");
        }

        private static String[] args(Uri uri, String[] args) {
            List<String> all = new ArrayList<>(Arrays.asList(args == null ? new String[0] : args));
            all.add(0, uri.getPathSegments().get(1));
            return all.toArray(new String[0]);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String order) {
            return db.query("files", projection, where(selection), args(uri, selectionArgs), null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            values.put("kind", uri.getPathSegments().get(1));
            // Each row is tagged with its collection, and the returned URI ends in the new row id.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Updates and deletes keep the kind filter, so deleting through the audio collection
            // leaves images and videos in place.
            return db.update("files", values, where(selection), args(uri, selectionArgs));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete("files", where(selection), args(uri, selectionArgs));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Registers the media store and gives all-files access; returns the camera folder. */
    static File mediaStore() {
        File dcim = new File(ShadowEnvironment.addExternalDir("sdcard"), "DCIM");
        dcim.mkdirs();
        // Access is granted by default; a test can revoke it afterwards.
        allFilesAccess(true);
        // Resolver calls on any MediaStore URI now reach Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        return dcim;
    }

    /** The user's answer on the system's all-files access page. */
    static void allFilesAccess(boolean allowed) {
        Application app = RuntimeEnvironment.getApplication();
        // ERRORED stands for a refusal and ALLOWED for a grant of the manage-external-storage op,
        // set for this app's uid and package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Writes the file and lists it in the collection, newer rows first. */
    static String add(File dir, Uri collection, String name, String mime, byte[] data, int width, int height, long duration)
            throws Exception {
        File file = new File(dir, name);
        // Real bytes are written, so decoders and players open actual content.
        Files.write(file.toPath(), data);
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("mime_type", mime);
        values.put("_size", data.length);
        values.put("width", width);
        values.put("height", height);
        values.put("duration", duration);
        // Counted after the write, so each file gets one less than the file before it: img0 999,
        // img1 998 … img10 989, clip.avi 988, tone.wav 987. Newest first therefore keeps insertion
        // order. The folder must exist, or list() returns null.
        values.put("date_modified", 1000 - dir.list().length);
        RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
        return file.getPath();
    }

    static byte[] jpeg(int width, int height, int seed) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < width * height; i++) {
            // The seed changes the colours, so each image's bytes differ.
            bitmap.setPixel(i % width, i / width, Color.rgb(i * 7 + seed * 40, i * 13, (i * i + seed) % 256));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private static byte[] ints(int... values) {
        // RIFF stores numbers little-endian, four bytes each.
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    /** A RIFF chunk: id, length, the parts (Strings as ASCII), padded to even. */
    private static byte[] chunk(String id, Object... parts) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Object part : parts) {
            // A part that is neither a String nor a byte[] throws ClassCastException.
            body.write(part instanceof String ? ((String) part).getBytes(StandardCharsets.US_ASCII) : (byte[]) part);
        }
        // The four-byte id goes in as written; the length after it is little-endian and counts the
        // body only, without the header or padding.
        byte[] head = ByteBuffer.allocate(8).put(id.getBytes(StandardCharsets.US_ASCII)).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(body.size()).array();
        // An odd body gets one zero byte of padding. A 5-byte body gives a 14-byte chunk whose
        // header still says 5.
        return ByteBuffer.allocate(8 + body.size() + body.size() % 2).put(head).put(body.toByteArray()).array();
    }

    /** 1.5 s of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
    static byte[] wav() throws Exception {
        // 12 000 samples at 8000 per second is 1.5 s.
        byte[] samples = new byte[12000];
        for (int i = 0; i < samples.length; i++) {
            // 8-bit samples are unsigned around 128, and an amplitude of 100 keeps them within 28
            // to 228.
            samples[i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * 440 * i / 8000));
        }
        // A RIFF chunk holding the WAVE form, then a fmt chunk, then the data chunk.
        return chunk("RIFF", "WAVE", chunk("fmt ", ints(1 | 1 << 16, 8000, 8000, 1 | 8 << 16)), chunk("data", samples));
    }

    /** 1.5 s of Motion-JPEG AVI, 15 frames of 10 fps. */
    static byte[] avi(int w, int h) throws Exception {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        for (int i = 0; i < 15; i++) {
            // Each of the 15 frames is a JPEG seeded 0 to 14, in its own chunk.
            frames.write(chunk("00dc", jpeg(w, h, i)));
        }
        byte[] avih = ints(100000, 0, 0, 0x10, 15, 0, 1, 0, w, h, 0, 0, 0, 0);
        byte[] strh = chunk("strh", "vidsMJPG", ints(0, 0, 0, 1, 10, 0, 15, 0, -1, 0, 0, h << 16 | w));
        byte[] strf = chunk("strf", ints(40, w, h, 1 | 24 << 16), "MJPG", ints(w * h * 3, 0, 0, 0, 0));
        // A RIFF AVI holding an hdrl list (avih, then an strl list of strh and strf), followed by
        // a movi list of the frames.
        return chunk("RIFF", "AVI ", chunk("LIST", "hdrl", chunk("avih", avih), chunk("LIST", "strl", strh, strf)),
                chunk("LIST", "movi", frames.toByteArray()));
    }

    @Before
    public void setUp() throws Exception {
        AppConfig.debugMode = true;
        app = RuntimeEnvironment.getApplication();
        File dir = mediaStore();
        // Eleven 40×30 images, one more than the album lets the user pick.
        for (int i = 0; i < 11; i++) {
            images.add(add(dir, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "img" + i + ".jpg", "image/jpeg",
                    jpeg(40, 30, i), 40, 30, 0));
        }
        // 1500 ms is stored as the video's duration in the row; the audio gets no size.
        video = add(dir, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.avi", "video/avi", avi(40, 30), 40, 30, 1500);
        audio = add(dir, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "tone.wav", "audio/x-wav", wav(), 0, 0, 1500);
    }

    /** Home's photo (0) or video (1) vault: a new album, opened, then its add button. */
    private AlbumActivity openAlbum(int type) {
        // The extra picks the vault, 0 for photos and 1 for videos.
        AlbumListActivity list = Screens.open(new Intent(app, AlbumListActivity.class).putExtra("key_data", type));
        Screens.settle(300);
        Screens.click(list.getWindow().getDecorView(), R.id.btn_add);
        View dialog = Screens.dialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("trip" + type);
        Screens.click(dialog, R.id.dlg_btn_sure);
        Screens.settle(100);
        ((RecyclerView) list.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        return Screens.open(shadowOf(list).getNextStartedActivityForResult().intent);
    }

    /** Runs the main looper until done (background loads land), at most 5 s. */
    static void until(BooleanSupplier done) {
        // 100 rounds of 50 ms give the 5 s limit. On timeout it returns silently, so callers
        // assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Screens.settle(50);
        }
    }

    /** The picker's list once its background load has landed. */
    static RecyclerView loaded(SelectMediaActivity picker) {
        RecyclerView grid = picker.findViewById(R.id.rv_data);
        // Waits for laid-out children as well as the item count, since the adapter can count items
        // before the grid lays them out.
        until(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        return grid;
    }

    private static View cell(SelectMediaActivity picker, int position, int id) {
        RecyclerView grid = picker.findViewById(R.id.rv_data);
        // A position that is not laid out yields a null view holder, and this throws
        // NullPointerException.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void tap(SelectMediaActivity picker, int position, int id) {
        cell(picker, position, id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String number(SelectMediaActivity picker, int position) {
        return ((TextView) cell(picker, position, R.id.m_item_num_oval)).getText().toString();
    }

    @Test
    public void albumPickerNumbersTheChoiceRefusesPastTheLimitPreviewsAndReturnsThePaths() {
        AlbumActivity album = openAlbum(0);
        Screens.click(album.getWindow().getDecorView(), R.id.btn_add);
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        SelectMediaActivity picker = Screens.open(pick);
        // The photo album's picker lists only the 11 images.
        assertEquals(11, loaded(picker).getAdapter().getItemCount());

        Screens.click(picker.getWindow().getDecorView(), R.id.top_right_image);
        // Confirming with nothing chosen shows the minimum message and keeps the picker open.
        assertTrue(Screens.texts(picker).contains("最少1张图片"));
        assertFalse(picker.isFinishing());
        Screens.settle(1100);

        // The album lets ten be chosen: the eleventh is refused.
        int[] order = {2, 0, 1, 3, 4, 5, 6, 7, 8, 9};
        for (int position : order) {
            tap(picker, position, R.id.m_item_num_oval);
        }
        assertEquals(Arrays.asList("1", "2", "3"), Arrays.asList(number(picker, 2), number(picker, 0), number(picker, 1)));
        tap(picker, 10, R.id.m_item_num_oval);
        // The eleventh pick gets no number, and the maximum message appears.
        assertEquals("", number(picker, 10));
        assertTrue(Screens.texts(picker).contains("最多10张图片"));

        // Tapping the picture rather than the number opens a plain preview that loads its image in
        // the background.
        tap(picker, 4, R.id.m_item_cover);
        PreviewImageActivity preview = Screens.open(shadowOf(picker).getNextStartedActivity());
        ImageView photo = preview.findViewById(R.id.mediaPicker_photo_view);
        until(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());

        Screens.click(picker.getWindow().getDecorView(), R.id.top_right_image);
        // The picker returns its paths with result code 4096, and the album receives them with the
        // original request intent.
        assertEquals(4096, shadowOf(picker).getResultCode());
        shadowOf(album).receiveResult(pick, 4096, shadowOf(picker).getResultIntent());
        List<String> chosen = new ArrayList<>();
        for (int position : order) {
            chosen.add(images.get(position));
        }
        List<String> saved = new ArrayList<>();
        for (AlbumItemModel item : LitePal.findAll(AlbumItemModel.class)) {
            saved.add(item.getInitPath());
        }
        // The album saves the paths in tap order, mapped to files through insertion order.
        assertEquals(chosen, saved);
    }

    @Test
    public void videoAlbumPickerListsOnlyVideosAndPreviewsOne() throws Exception {
        // a video without a stored size that the retriever cannot open is still listed
        String broken = add(new File(video).getParentFile(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "broken.avi",
                "video/avi", new byte[2000], 0, 0, 1500);
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(broken), new IllegalArgumentException());
        AlbumActivity album = openAlbum(1);
        Screens.click(album.getWindow().getDecorView(), R.id.btn_add);
        SelectMediaActivity picker = Screens.open(shadowOf(album).getNextStartedActivityForResult().intent);
        // Two videos: the clip and the broken file. No images or audio.
        assertEquals(2, loaded(picker).getAdapter().getItemCount());
        // Row 0 is the clip (988 sorts before broken's 986); 1500 ms shows as 00:01, whole seconds
        // only.
        assertEquals("00:01", ((TextView) cell(picker, 0, R.id.m_item_duration)).getText().toString());

        tap(picker, 0, R.id.m_item_cover);
        PreviewVideoActivity preview = Screens.open(shadowOf(picker).getNextStartedActivity());
        // The preview's player points at the clip's path.
        assertEquals(video, ((JzvdStd) preview.findViewById(R.id.mediaPicker_video)).jzDataSource.getCurrentUrl());
    }

    /** The video maker's music button opens the picker on audio; a row plays and stops in place. */
    private SelectMediaActivity musicPicker(int columns) {
        Intent make = new Intent(app, MakeAlbumActivity.class)
                .putStringArrayListExtra("key_data", new ArrayList<>(images.subList(0, 2)));
        MakeAlbumActivity maker = Screens.open(make);
        Screens.click(maker.getWindow().getDecorView(), R.id.llMusic);
        Intent pick = shadowOf(maker).getNextStartedActivityForResult().intent;
        // The options are taken out, changed to the wanted column count and put back before the
        // picker opens, so grid and single-column cells can both be tried.
        MediaPickerOptions options = pick.getParcelableExtra("MediaPickerOptions");
        options.setColumnCount(columns);
        return Screens.open(pick.putExtra("MediaPickerOptions", options));
    }

    private void assertSame(int drawable, ImageView view) {
        // Separate getDrawable calls give different objects; a shared constant state shows they
        // came from the same resource.
        assertEquals(app.getDrawable(drawable).getConstantState(), view.getDrawable().getConstantState());
    }

    @Test
    public void audioRowPlaysAndStops() {
        // 1500 ms long with no preparation delay, so the shadow player prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1500, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each MediaPlayer the picker creates, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        SelectMediaActivity picker = musicPicker(4);
        assertEquals(1, loaded(picker).getAdapter().getItemCount());
        tap(picker, 0, R.id.m_item_cover);
        // The first tap on the row starts a player on the WAV and switches the icon to pause.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(DataSource.toDataSource(audio), players.get(0).getDataSource());
        assertSame(R.drawable.select_media_img_pause, (ImageView) cell(picker, 0, R.id.m_item_audio_op));
        tap(picker, 0, R.id.m_item_cover);
        // The second tap releases the player (state END) and restores the play icon.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertSame(R.drawable.select_media_img_play, (ImageView) cell(picker, 0, R.id.m_item_audio_op));
    }

    @Test
    public void aCellShownAgainForAnotherKindDropsTheAudioButtonAndThePicture() {
        MediaItem image = new MediaItem();
        image.setPath(images.get(0));
        // Four columns and one column use different cell layouts, and each must reset when
        // rebound.
        for (int columns : new int[]{4, 1}) {
            SelectMediaActivity picker = musicPicker(columns);
            BaseMediaAdapter adapter = (BaseMediaAdapter) loaded(picker).getAdapter();
            MediaItem tone = adapter.getItem(0);
            // The tone's cell is rebound to an image: the audio button goes and a picture loads.
            adapter.setList(Arrays.asList(image));
            Screens.settle(100);
            until(() -> ((ImageView) cell(picker, 0, R.id.m_item_cover)).getDrawable() != null);
            assertEquals(View.GONE, cell(picker, 0, R.id.m_item_audio_op).getVisibility());
            adapter.setList(Arrays.asList(tone));
            Screens.settle(100);
            assertEquals(View.VISIBLE, cell(picker, 0, R.id.m_item_audio_op).getVisibility());
            // Back on the tone, the button returns and the picture from the image is cleared.
            assertNull(((ImageView) cell(picker, 0, R.id.m_item_cover)).getDrawable());
        }
    }

    @Test
    public void noFilesShowsTheEmptyViews() {
        // Only the audio rows are deleted; the music picker lists only audio, so it gets nothing.
        app.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null);
        SelectMediaActivity picker = musicPicker(4);
        View progress = picker.findViewById(R.id.loading_progress);
        // The progress view going away marks the end of the load.
        until(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.layout_tips_permission).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layout_no_data_tips).getVisibility());
    }

    @Test
    public void withoutAccessThePermissionButtonAsksAgain() {
        // Access is revoked before the picker opens.
        allFilesAccess(false);
        SelectMediaActivity picker = musicPicker(4);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.btn_permission).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layout_tips_permission).getVisibility());

        Screens.click(picker.getWindow().getDecorView(), R.id.btn_permission);
        Intent settings = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The button opens the system's all-files-access page for a result.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        allFilesAccess(true);
        // Even with RESULT_CANCELED, the picker checks access again, loads the one audio item and
        // hides the button.
        shadowOf(picker).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(1, loaded(picker).getAdapter().getItemCount());
        assertEquals(View.GONE, picker.findViewById(R.id.btn_permission).getVisibility());
    }
}
