/*
 * Walks the app's launch path in a single test. It starts AppServer with an ad configuration,
 * builds the launcher, optionally accepts its dialog, then follows launcher to splash to main,
 * printing each screen's texts and saving a screenshot. Native graphics mode makes the PNGs real
 * renderings. The qualifiers fix the screen at 360x640 dp xhdpi, which is a 720x1280 px bitmap.
 * The server is stopped in a finally block, so it shuts down on every exit path, the early return
 * included.
 */
package com.valvatec.self.album;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import appserver.AppServer;

import com.valvatec.self.album.foundation.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=StartApp`. Starts the backend stand-in, launches the app as a user
 * would, prints what each screen shows (top window first) and writes target/start-*.png. With
 * -Dagree=false it stops at the privacy dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The ad config values are passed as they stand. setAsAppServer makes this instance the
        // one the app uses.
        AppServer server = new AppServer(AppServer.adConfig(0, 0, "5001", "887001", "950001", "950002", "950003", "950004"))
                .start().setAsAppServer();
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // Idling runs the launcher's posted work, so its dialog, if any, is showing before the
            // texts are read.
            shadowOf(Looper.getMainLooper()).idle();
            show("launcher", launcher);
            // The property defaults to "true". Any other value counts as false, and so does having
            // no dialog showing; either way the run stops after the launcher.
            if (!Boolean.parseBoolean(System.getProperty("agree", "true")) || Screens.dialog() == null) {
                return;
            }
            Screens.click(Screens.dialog().getWindow().getDecorView(), R.id.positive);
            // The launcher gets up to 2 s to start the splash after the dialog's positive button
            // is clicked.
            Intent splashIntent = Screens.awaitStarted(launcher, 2000);
            android.app.Activity splash = Screens.open(splashIntent);
            show("splash", splash);
            // The splash gets up to 15 s. If it never starts main, the run ends quietly with only
            // two screens shown.
            Intent mainIntent = Screens.awaitStarted(splash, 15000);
            if (mainIntent != null) {
                show("main", Screens.open(mainIntent));
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Prints a header with the activity's simple class name, then each text indented, then the
     * path of target/start-<name>.png.
     */
    private static void show(String name, android.app.Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : Screens.texts(activity)) {
            System.out.println("  " + text);
        }
        System.out.println("  (screenshot: " + Screens.png(activity, "start-" + name) + ")");
    }
}
