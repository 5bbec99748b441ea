/*
 * Tests the photo-movie maker, MakeAlbumActivity, reached from Home's tile, through preview,
 * transition and filter panels, music and saving. Every test builds its input the same way:
 * makerIntent writes three solid red, green and blue PNGs, opens MainActivity, clicks the tile,
 * answers the picker with pickerReturns and waits for the maker's start intent. Native graphics
 * mode lets pixel() draw the preview into a real bitmap so colours can be checked, and the fixed
 * screen qualifiers keep the preview's size the same every run. setUp adds external storage and
 * grants all-files access so the public folders can be written.
 */
package com.valvatec.self.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.self.album.activity.MakeAlbumActivity;
import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.foundation.mediapicker.MediaItem;
import com.valvatec.self.album.foundation.mediapicker.MediaPickerOptions;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.model.SimplePhotoData;
import com.hw.photomovie.render.GlSurfaceRenderer;
import com.hw.photomovie.render.GlUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.GZIPInputStream;

/** The photo-to-video maker, from Home's video-maker tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MovieTest {
    /**
     * Opaque ARGB colours of the three test photos; pixel() results are compared against them
     * exactly.
     */
    private static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00, BLUE = 0xFF0000FF;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Saved movies go into a folder named after the app inside this directory.
     */
    private final File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);

    @Before
    public void setUp() {
        AppConfig.debugMode = true;
        ShadowEnvironment.addExternalDir("sdcard");
        // Grants MANAGE_EXTERNAL_STORAGE through AppOps for this uid and package, the check behind
        // all-files access.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void previewTakesPickedTransitionAndFilter() {
        MakeAlbumActivity maker = openMaker();
        // Lets the preview draw its first frame; the middle of the view shows the first photo,
        // red.
        Screens.settle(100);
        assertEquals(RED, pixel(maker, 0.5f));

        // Picking a transition shows the list panel and hides the make bar; the picked row shows
        // its border and row 0 loses its own.
        RecyclerView turns = pickInPanel(maker, R.id.llAnim, R.id.recycler_turn, 1); // slides out to the left
        assertEquals(View.VISIBLE, view(maker, R.id.cltAnimList).getVisibility());
        assertEquals(View.GONE, view(maker, R.id.ll_make_album).getVisibility());
        assertTrue(row(turns, 1, R.id.item_border).isShown());
        assertFalse(row(turns, 0, R.id.item_border).isShown());
        // 1600 ms of looper time lands partway through the slide from red to green: the left edge
        // still red, the right edge already green.
        idle(1600);
        assertEquals(RED, pixel(maker, 0.05f));
        assertEquals(GREEN, pixel(maker, 0.95f));

        // Back closes the panel instead of leaving the screen, after an animation the 400 ms idle
        // lets finish.
        maker.onBackPressed();
        idle(400);
        assertFalse(view(maker, R.id.cltAnimList).isShown());
        assertEquals(View.VISIBLE, view(maker, R.id.ll_make_album).getVisibility());
        assertFalse(maker.isFinishing());

        RecyclerView filters = pickInPanel(maker, R.id.llFilter, R.id.recycler_filter, 1); // black and white
        assertTrue(row(filters, 1, R.id.iv_item2).isShown());
        assertFalse(row(filters, 0, R.id.iv_item2).isShown());
        idle(100);
        // isGrey needs equal non-zero red, green and blue, so a photo turned grey by the filter
        // passes while black does not.
        assertTrue(isGrey(pixel(maker, 0.5f)));
        maker.onBackPressed();
        idle(400);
        assertFalse(view(maker, R.id.llListFilter).isShown());
        assertFalse(maker.isFinishing());
    }

    @Test
    public void savesMovieWithPickedTransitionFilterAndMusic() throws Exception {
        MakeAlbumActivity maker = openMaker();
        // The track is four bytes; registering MediaInfo with 6000 ms gives the shadow player a
        // duration so it can prepare and play it.
        File music = file(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.mp3"), new byte[]{1, 2, 3, 4});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        MediaPlayer[] played = new MediaPlayer[1];
        // Keeps the player the maker creates so the test can check what it plays.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);

        Screens.click(maker.getWindow().getDecorView(), R.id.llMusic);
        // The picker was opened in mode 3 for audio, against 1 for images in makerIntent.
        assertEquals(3, pickerReturns(maker, music.getPath()).getMode()); // audio
        idle(100);
        assertEquals(DataSource.toDataSource(music.getPath()), shadowOf(played[0]).getDataSource());
        assertTrue(played[0].isPlaying());
        pickInPanel(maker, R.id.llAnim, R.id.recycler_turn, 1);
        maker.onBackPressed();
        pickInPanel(maker, R.id.llFilter, R.id.recycler_filter, 1);
        maker.onBackPressed();

        // The preview's size, read before saving, must match the saved width and height.
        View texture = view(maker, R.id.gl_texture);
        Screens.click(maker.getWindow().getDecorView(), R.id.top_right_text);
        // The saving text shows while the save runs off the main thread; awaitToast then polls for
        // the result toast.
        assertTrue(Screens.texts(maker).contains(maker.getString(R.string.saving)));
        awaitToast();
        assertEquals(maker.getString(R.string.toast_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(maker.isFinishing());
        File[] saved = new File(movies, maker.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        // The saved file was handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        // The file is gzip: a 4-byte magic, eight big-endian ints, then head[7] frames of columns
        // × rows × 3 bytes each, then a length-prefixed copy of the audio.
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(saved[0])))) {
            byte[] magic = new byte[4];
            in.readFully(magic);
            assertEquals("PMV1", new String(magic));
            int[] head = new int[8]; // width, height, columns, rows, frame rate, bitrate, key frame interval, frames
            for (int i = 0; i < 8; i++) {
                head[i] = in.readInt();
            }
            assertEquals(texture.getWidth(), head[0]);
            assertEquals(texture.getHeight(), head[1]);
            // The sixth int is the bitrate, 4000000.
            assertEquals(4000000, head[5]);
            assertEquals(180, head[7]); // three photos of 2 s at 30 fps
            // Three bytes of RGB per cell, so a frame of 30 columns and 20 rows would be 1800
            // bytes.
            byte[] frame = new byte[head[2] * head[3] * 3];
            // Reads frames 0 through 48, leaving frame 48 in the buffer.
            for (int i = 0; i <= 48; i++) { // frame 48 is at 1.6 s, halfway through the first slide
                in.readFully(frame);
            }
            // Offset of the middle row's second cell: (rows/2 × columns + 1) × 3; right is that
            // row's second-to-last cell. With 4 columns and 3 rows, left is at (1×4+1)×3 = 15 and
            // right at (1×4+2)×3 = 18.
            int left = rgb(frame, (head[3] / 2 * head[2] + 1) * 3);
            int right = rgb(frame, (head[3] / 2 * head[2] + head[2] - 2) * 3);
            // Both sides are grey from the filter yet differ, so two photos are on screen at once
            // mid-slide.
            assertTrue(isGrey(left) && isGrey(right) && left != right);
            // Skips the remaining frames so the audio block comes next.
            for (int i = 49; i < head[7]; i++) {
                in.readFully(frame);
            }
            byte[] audio = new byte[in.readInt()];
            in.readFully(audio);
            // The audio is stored byte for byte as the picked file.
            assertArrayEquals(new byte[]{1, 2, 3, 4}, audio);
        }
    }

    @Test
    public void failedSaveKeepsScreen() throws Exception {
        MakeAlbumActivity maker = openMaker();
        // A file where the folder goes makes the save fail; the maker reports it, stays open and
        // leaves no dialog up.
        File blocked = file(new File(movies, maker.getString(R.string.app_name)), new byte[0]); // a file where the folder goes
        Screens.click(maker.getWindow().getDecorView(), R.id.top_right_text);
        awaitToast();
        assertEquals(maker.getString(R.string.toast_save_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(maker.isFinishing());
        assertNull(Screens.dialog());

        // A picked track that is gone by the time of saving fails the save too.
        blocked.delete();
        File music = file(new File(app.getCacheDir(), "gone.mp3"), new byte[]{1});
        Screens.click(maker.getWindow().getDecorView(), R.id.llMusic);
        pickerReturns(maker, music.getPath());
        // Deleted after picking, so the save fails when it comes to read the track.
        music.delete();
        // Clears the first failure toast so awaitToast waits for a new one.
        ShadowToast.reset();
        Screens.click(maker.getWindow().getDecorView(), R.id.top_right_text);
        awaitToast();
        assertEquals(maker.getString(R.string.toast_save_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(maker.isFinishing());
    }

    @Test
    public void leavingStopsPreviewMusic() throws Exception {
        // Built with a controller so the test can drive pause, stop and destroy itself.
        ActivityController<MakeAlbumActivity> controller = Robolectric.buildActivity(MakeAlbumActivity.class, makerIntent()).setup();
        File music = file(new File(app.getCacheDir(), "song.mp3"), new byte[]{1});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        MediaPlayer[] played = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
        Screens.click(controller.get().getWindow().getDecorView(), R.id.llMusic);
        pickerReturns(controller.get(), music.getPath());
        idle(100);
        assertTrue(played[0].isPlaying());
        controller.pause().stop().destroy();
        // END is the shadow player's state after release(), so leaving released the preview
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played[0]).getState());
    }

    /** A renderer made for a GLSurfaceView leaves each frame to the view's GL thread once the surface exists. */
    @Test
    public void surfaceRendererLeavesFramesToItsView() {
        String red = photo(app.getCacheDir(), "r.png", RED);
        GlSurfaceRenderer renderer = new GlSurfaceRenderer(new GLSurfaceView(app));
        // The surface callbacks are called by hand with nulls; 40 × 40 sets the drawing size.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 40, 40);
        renderer.setSource(PhotoMovieFactory.generatePhotoMovie(new PhotoSource(Collections.<PhotoData>singletonList(
                new SimplePhotoData(app, red, 2))), PhotoMovieFactory.PhotoMovieType.GRADIENT));
        // requestFrame only schedules; the screen stays 0 until onDrawFrame runs.
        renderer.requestFrame(0);
        assertEquals(0, GlUtils.screen().pixels[0]);
        renderer.onDrawFrame(null); // as the view's GL thread does
        assertEquals(RED, GlUtils.screen().pixels[0]);
    }

    /** Home's video-maker tile, the picker handing back three photos the test made, the maker it starts. */
    private MakeAlbumActivity openMaker() {
        // Each call writes the photos and opens a new MainActivity.
        return Screens.open(makerIntent());
    }

    /** What Home starts the maker with. */
    private Intent makerIntent() {
        // Photos go into the public Pictures folder and are handed to the picker as absolute
        // paths.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String[] photos = {photo(pictures, "a.png", RED), photo(pictures, "b.png", GREEN), photo(pictures, "c.png", BLUE)};
        MainActivity main = Screens.open(new Intent(app, MainActivity.class));
        // Home is MainActivity's first fragment.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        Screens.click(home.requireView(), R.id.clt_album);
        MediaPickerOptions options = pickerReturns(main, photos);
        assertEquals(1, options.getMode()); // images
        // The picker asks for 2 to 30 images.
        assertEquals(2, options.getMinCount());
        assertEquals(30, options.getMaxCount());
        // Waits up to 2 s for MainActivity to start the maker after the picker result.
        return Screens.awaitStarted(main, 2000);
    }

    /** The picker opened by `from` confirms these files, as SelectMediaActivity hands them back. */
    private static MediaPickerOptions pickerReturns(Activity from, String... paths) {
        // Takes the intent the activity started for a result, then answers it with result code
        // 4096 and the items under MediaPickerData.
        Intent picker = shadowOf(from).getNextStartedActivityForResult().intent;
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String path : paths) {
            MediaItem item = new MediaItem();
            item.setPath(path);
            items.add(item);
        }
        shadowOf(from).receiveResult(picker, 4096, new Intent().putParcelableArrayListExtra("MediaPickerData", items));
        // Idling runs the result handling the activity posted before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        // The options the app opened the picker with, for the caller to check mode and counts.
        return picker.getParcelableExtra("MediaPickerOptions");
    }

    /** Opens a panel with its button and picks a row of its list. */
    private static RecyclerView pickInPanel(Activity activity, int button, int list, int position) {
        // The button opens the panel; the list's rows must be bound before the position lookup.
        Screens.click(activity.getWindow().getDecorView(), button);
        RecyclerView recycler = activity.findViewById(list);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return recycler;
    }

    private static View row(RecyclerView recycler, int position, int id) {
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static boolean isGrey(int color) {
        int r = (color >> 16) & 0xFF;
        // 0xFF808080 gives r = 0x80, equal to green and blue, so true; 0xFF000000 gives r = 0, so
        // false.
        return r > 0 && r == ((color >> 8) & 0xFF) && r == (color & 0xFF);
    }

    private static int rgb(byte[] frame, int at) {
        // & 0xFF keeps negative bytes from sign-extending; bytes 0x80, 0x80, 0x80 give 0xFF808080.
        return 0xFF000000 | (frame[at] & 0xFF) << 16 | (frame[at + 1] & 0xFF) << 8 | frame[at + 2] & 0xFF;
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void idle(long ms) {
        // idleFor advances the main looper's clock, so posted animations and frames run without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void awaitToast() {
        // Polls real time for up to 20 s, since saving runs on another thread, and fails if no
        // toast ever appears.
        long end = System.currentTimeMillis() + 20000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Screens.settle(20);
        }
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** The colour drawn in the middle row of the preview, at a share of its width. */
    private static int pixel(Activity activity, float x) {
        View texture = view(activity, R.id.gl_texture);
        Bitmap bitmap = Bitmap.createBitmap(texture.getWidth(), texture.getHeight(), Bitmap.Config.ARGB_8888);
        texture.draw(new Canvas(bitmap));
        // The column is x × (width − 1), so on a view 720 px wide 0.5 picks column 359 and 0.95
        // picks 683.
        return bitmap.getPixel((int) (x * (texture.getWidth() - 1)), texture.getHeight() / 2);
    }

    private static String photo(File dir, String name, int color) {
        // A 400 × 300 solid PNG; PNG is lossless, so decoded pixels match the colour exactly.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        // mkdirs lets the photo land in a public folder that does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    private static File file(File file, byte[] content) throws Exception {
        // Replaces any file already at that path; an empty array makes an empty file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }
}
