/*
 * Drives Robolectric screens the way a person would and reads back what they show, for tests and
 * for the start run. The main looper is the shared state: every action here ends by idling it, so
 * callers see the effects of a click or an activity start before they look. A dialog counts only
 * while it is showing, and both the text dump and the PNG use that same check. `settle` and
 * `awaitStarted` let background threads finish in real time while the looper's clock advances with
 * them.
 */
package com.valvatec.self.album;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a person sees and does: the texts on screen, clicks, the next screen, a PNG of it. */
public final class Screens {
    private Screens() {
    }

    /** The latest dialog while it shows, else null. */
    public static Dialog dialog() {
        // The latest dialog can be one that was already dismissed, so the isShowing check keeps
        // callers from reading or clicking a closed window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible texts, the top window (a showing dialog) first. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // INVISIBLE and GONE are both skipped, and so is the whole subtree under them, even
        // children that are themselves VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = null;
        if (view instanceof TextView) {
            text = ((TextView) view).getText();
        } else if (view instanceof QMUIQQFaceView) {
            text = ((QMUIQQFaceView) view).getText();
        }
        // Null and empty texts are dropped. Repeated texts are kept, once for each view that shows
        // them.
        if (text != null && text.length() > 0) {
            out.add(text.toString());
        }
        // The walk is depth-first, with a parent's text before its children's and children in
        // index order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Runs the main looper, its clock keeping pace with real time, for ms (background work lands). */
    public static void settle(long ms) {
        // The deadline uses the wall clock. The do-while runs at least once, so settle(0) still
        // advances the looper by 20 ms and sleeps for 20 ms.
        long end = System.currentTimeMillis() + ms;
        do {
            // Each round moves the looper clock 20 ms and then sleeps 20 ms of real time. For
            // example, settle(100) gives about five rounds and about 100 ms on both clocks, so
            // posts from worker threads arrive at matching looper times.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored rather than swallowed, and the loop keeps going
                // until the deadline.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // A final idle runs anything posted during the last sleep, without moving the clock
        // further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (running the main looper) until `from` starts an activity, and returns its intent. */
    public static Intent awaitStarted(Activity from, long ms) {
        long end = System.currentTimeMillis() + ms;
        Intent intent;
        // getNextStartedActivity removes the intent it returns, so each started activity is handed
        // out once. When ms passes with nothing started, the result is null.
        while ((intent = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            settle(20);
        }
        return intent;
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name its component, and the class is loaded from that name. A
            // missing class becomes an AssertionError so the test fails.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, post-create, resume and makes the activity visible.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(View root, int id) {
        // Only views under root are searched, so a dialog's buttons need the dialog's decor view
        // as root.
        View view = root.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity and a showing dialog over it (dimmed when it dims) into a PNG. */
    public static File png(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, and a decor view that has not been laid out has zero
        // width and height, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // dimAmount runs from 0 to 1 and is scaled to an alpha. For example, 0.6 gives
                // (int) 153.0 = 153, a black veil over the activity.
                canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            }
            View top = dialog.getWindow().getDecorView();
            canvas.save();
            // This centres the dialog. For example, a 720 px bitmap and a 600 px dialog give an x
            // offset of 60. save/restore keeps the shift from lasting beyond this draw.
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory. mkdirs creates target/ if it is missing.
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
