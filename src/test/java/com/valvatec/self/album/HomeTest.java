/*
 * Robolectric tests of the home screen reached through MainActivity. Every screen is built by
 * open, which records its controller so closeOpened can destroy all of them after each test. The
 * ads helper resets the EventBus default instance, the AppConfig ad ids and timers, and then
 * initialises the ad SDK through AdManager2. Tests tap Home's tiles and buttons, hand
 * PasswordActivity results back by hand with answer, and check which screens started, which
 * dialogs showed, what MmkvUtils stored and when Home finishes. The helpers are static and
 * package-visible, so other test classes in the package can call them.
 */
package com.valvatec.self.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valvatec.self.album.activity.AlbumListActivity;
import com.valvatec.self.album.activity.ConfigActivity;
import com.valvatec.self.album.activity.GuideActivity;
import com.valvatec.self.album.activity.NoteActivity;
import com.valvatec.self.album.activity.PasswordActivity;
import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.foundation.ad.AdManager2;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valvatec.self.album.util.MmkvUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Home through MainActivity: ads before a section, the PIN, the lock hint, switches, guide, banners, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Every controller that open built, in order. It is static and so shared across tests in the
     * JVM, which is why closeOpened runs after each test and clears it.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Each test starts with debug mode off, so the ad paths run.
     */
    @Before
    public void adsOn() {
        ads(false);
    }

    /**
     * Destroys what the test left running, whether or not the test already closed part of it
     * itself.
     */
    @After
    public void closeAll() {
        closeOpened();
    }

    /** Ads as SplashActivity leaves them: ids from the server, the SDK initialised through AdManager2. */
    static void ads(boolean debug) {
        // A new process's event bus: screens that earlier test classes left registered in this JVM
        // must not take the ad-close event meant for this test's Home.
        try {
            // Clearing the private static defaultInstance makes the next EventBus.getDefault build
            // a fresh bus with no subscribers.
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Rethrown as an AssertionError, so a missing field fails the test at once instead of
            // being ignored.
            throw new AssertionError(e);
        }
        AppConfig.debugMode = debug;
        // Both timers start at zero. As the banner test shows, a zero show time lets the first
        // banner of the test appear.
        AppConfig.lastCheckTime = 0;
        AppConfig.lastShowTime = 0;
        // Non-empty ids, as a server answer would leave them. failedAdStillOpensTheSection empties
        // the insert id to make that ad fail.
        AppConfig.setAdAppId("5001");
        AppConfig.setSplashAdId("887001");
        AppConfig.setInsertAdId("950001");
        AppConfig.setBannerAdId("950004");
        // A failing SDK start aborts the test through the callback's AssertionError.
        AdManager2.init(new TTAdSdk.Callback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        // Drains the main looper so anything the init posted has run before a screen opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void closeOpened() {
        // Controllers already destroyed, for example ones a test closed itself, are skipped.
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // Emptied so the next test starts with no recorded screens.
        opened.clear();
    }

    /**
     * setup takes the activity through create, start and resume. The controller is recorded for
     * closeOpened, and the looper is drained so posted work has run before the activity is
     * returned.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static MainActivity main() {
        return open(MainActivity.class, null);
    }

    /**
     * Finds Home among the fragment manager's fragments. It fails if MainActivity added none.
     */
    static HomeFragment home(MainActivity main) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no Home");
    }

    /** Presses the PIN keys by their labels ("del", "" for the blank key). */
    static void press(PasswordActivity pin, String... keys) {
        ViewGroup pad = pin.findViewById(R.id.rv_num);
        for (String key : keys) {
            View hit = null;
            // Scans every key for the label. If two keys matched, the last one found is pressed.
            for (int i = 0; i < pad.getChildCount(); i++) {
                TextView label = pad.getChildAt(i).findViewById(R.id.item_tv_txt);
                if (label.getText().toString().equals(key)) {
                    hit = pad.getChildAt(i);
                }
            }
            assertNotNull("key " + key, hit);
            hit.performClick();
            // Draining after each key means a completed four-digit entry has been handled before
            // the next key is pressed.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Joins the text of every slot in the entered-digits row. An empty result means no digit is
     * shown, as after a wrong PIN clears the row.
     */
    static String slots(PasswordActivity pin) {
        ViewGroup row = pin.findViewById(R.id.rv_text);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            out.append(((TextView) row.getChildAt(i).findViewById(R.id.item_tv_txt)).getText());
        }
        return out.toString();
    }

    static String title(PasswordActivity pin) {
        return ((TextView) pin.findViewById(R.id.tv_txt)).getText().toString();
    }

    /** Hands the PIN screen's result back to the screen that asked for it. */
    static void answer(Activity from, Intent asked, PasswordActivity pin) {
        shadowOf(from).receiveResult(asked, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertStarted(Activity from, Class<?> type) {
        // Each call takes the next start off the shadow's queue, so successive calls check
        // successive starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    @Test
    public void photoVaultShowsAdThenSetsPinAndOpensPhotos() {
        MainActivity main = main();
        // A plain performClick. Right after it no result request exists yet, because the ad comes
        // first.
        home(main).getView().findViewById(R.id.clt_pic).performClick();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // Draining the looper lets the ad show and close, and only then is the PIN screen
        // requested.
        shadowOf(Looper.getMainLooper()).idle();
        // The full-screen ad stand-in was shown and closed before the PIN screen was asked for.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(ad);
        assertFalse(ad.isShowing());
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PasswordActivity.class.getName(), asked.getComponent().getClassName());

        PasswordActivity pin = open(PasswordActivity.class, asked);
        // With no stored PIN the screen asks to set one. Four digits move it to the confirm step
        // with empty slots.
        assertEquals(pin.getString(R.string.set_password), title(pin));
        press(pin, "1", "2", "3", "4");
        assertEquals(pin.getString(R.string.input_password1), title(pin));
        assertEquals("", slots(pin));
        // The same four digits again store the PIN under psw and finish with RESULT_OK.
        press(pin, "1", "2", "3", "4");
        assertTrue(pin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertFalse(MmkvUtils.getString("psw", "").isEmpty());

        answer(main, asked, pin);
        Intent photos = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), photos.getComponent().getClassName());
        // The photo section is passed as 0 in the key_data extra.
        assertEquals(0, photos.getIntExtra("key_data", -1));
    }

    @Test
    public void storedPinRefusesWrongOpensNotesThenUnlockedUntilCheck() {
        // This stored form is what the keys 1, 2, 3, 4 are compared against below: digits joined
        // by a comma and a space.
        MmkvUtils.putString("psw", "1, 2, 3, 4");
        MainActivity main = main();
        Screens.click(home(main).getView(), R.id.clt_note);
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        PasswordActivity pin = open(PasswordActivity.class, asked);
        assertEquals(pin.getString(R.string.input_password), title(pin));
        // A wrong last digit shows the error toast, clears the slots and keeps the screen open for
        // another try.
        press(pin, "1", "2", "3", "5");
        assertEquals(pin.getString(R.string.err_psd), ShadowToast.getTextOfLatestToast());
        assertEquals("", slots(pin));
        assertFalse(pin.isFinishing());
        press(pin, "1", "2", "3", "4");
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        answer(main, asked, pin);
        assertStarted(main, NoteActivity.class);

        // Unlocked in this Home and within shortTimeoutMillis: no ad, no PIN.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Screens.click(home(main).getView(), R.id.clt_note);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertStarted(main, NoteActivity.class);

        // With "check" on, the PIN is asked again.
        MmkvUtils.putBoolean("check", true);
        Screens.click(home(main).getView(), R.id.clt_note);
        assertEquals(PasswordActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void failedAdStillOpensTheSection() {
        // An empty insert-ad id makes the ad fail. No dialog shows, but the PIN is still asked
        // for.
        AppConfig.setInsertAdId("");
        MainActivity main = main();
        int dialogs = ShadowDialog.getShownDialogs().size();
        Screens.click(home(main).getView(), R.id.clt_video);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(PasswordActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void laterHidesTheLockHintForGood() {
        MainActivity main = main();
        View hint = home(main).getView().findViewById(R.id.clt_privacy);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Later hides the hint at once. The fresh Home below shows the choice is stored beyond
        // this MainActivity.
        Screens.click(home(main).getView(), R.id.btn_later);
        assertEquals(View.GONE, hint.getVisibility());
        // The first Home is destroyed so the check runs on a newly built one.
        closeOpened();
        assertEquals(View.GONE, home(main()).getView().findViewById(R.id.clt_privacy).getVisibility());
    }

    @Test
    public void setOpensPinScreenAndHidesTheHintOnOk() {
        MainActivity main = main();
        Screens.click(home(main).getView(), R.id.btn_setting);
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        PasswordActivity pin = open(PasswordActivity.class, asked);
        // Setting and confirming in one go: four digits, then the same four again.
        press(pin, "4", "3", "2", "1", "4", "3", "2", "1");
        answer(main, asked, pin);
        assertEquals(View.GONE, home(main).getView().findViewById(R.id.clt_privacy).getVisibility());
        // A stored PIN keeps the hint hidden on a new Home.
        closeOpened();
        assertEquals(View.GONE, home(main()).getView().findViewById(R.id.clt_privacy).getVisibility());
    }

    @Test
    public void gearSwitchesAreStoredAndShownAgain() {
        MainActivity main = main();
        Screens.click(home(main).getView(), R.id.top_right_image);
        Intent config = shadowOf(main).getNextStartedActivity();
        ConfigActivity first = open(ConfigActivity.class, config);
        // All three switches start off with nothing stored.
        int[] ids = {R.id.switcher_app, R.id.switcher_psd, R.id.switcher_file};
        for (int id : ids) {
            assertFalse(((CompoundButton) first.findViewById(id)).isChecked());
        }
        // Only the app and file switches are tapped: app_later and del_file turn true, and check
        // stays false.
        Screens.click(first.getWindow().getDecorView(), R.id.switcher_app);
        Screens.click(first.getWindow().getDecorView(), R.id.switcher_file);
        assertTrue(MmkvUtils.getBoolean("app_later", false));
        assertFalse(MmkvUtils.getBoolean("check", false));
        assertTrue(MmkvUtils.getBoolean("del_file", false));
        // A second screen built from the same intent must read the stored values back into its
        // switches.
        first.finish();

        ConfigActivity again = open(ConfigActivity.class, config);
        assertTrue(((CompoundButton) again.findViewById(R.id.switcher_app)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.switcher_psd)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.switcher_file)).isChecked());
    }

    @Test
    public void noticeOpensTheGuide() {
        MainActivity main = main();
        Screens.click(home(main).getView(), R.id.top_right_image1);
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide string must appear among the texts that Screens collects from the guide
        // screen.
        assertTrue(Screens.texts(open(GuideActivity.class, guide)).contains(main.getString(R.string.guide)));
    }

    @Test
    public void bannerOncePerLongTimeoutAndNeverInDebug() {
        MainActivity main = main();
        // Within the same long timeout, the first screen gets one banner view and the next screen
        // gets none.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.ad_banner)).getChildCount());
        // Within longTimeoutMillis the next screen gets none.
        GuideActivity guide = open(GuideActivity.class, new Intent(main, GuideActivity.class));
        assertEquals(0, ((ViewGroup) guide.findViewById(R.id.adBanner)).getChildCount());
        // Even with the show time cleared, debug mode leaves the banner container empty.
        AppConfig.lastShowTime = 0;
        AppConfig.debugMode = true;
        guide = open(GuideActivity.class, new Intent(main, GuideActivity.class));
        assertEquals(0, ((ViewGroup) guide.findViewById(R.id.adBanner)).getChildCount());
    }

    @Test
    public void appLaterExitsOnlyWhenSentToTheBackground() {
        // The switch is stored before MainActivity is built and stopped.
        MmkvUtils.putBoolean("app_later", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        // Another of the app's screens covers Home: the process stays in the foreground.
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // onStop sees the foreground importance, so Home stays open.
        controller.pause().stop();
        assertFalse(controller.get().isFinishing());
        // Brought back to resumed so it can be stopped a second time.
        controller.restart().resume();
        // Home sent to the background.
        process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        controller.pause().stop();
        // A cached importance counts as background, so ExitApp is posted and Home finishes.
        assertTrue(controller.get().isFinishing());
    }

    /**
     * Replaces ActivityManager's process list with one entry carrying this process's pid and the
     * given importance. This is the importance that handleAppLater's getMyMemoryState reports
     * under Robolectric, as the exit test shows.
     */
    private static void process(int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.importance = importance;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }
}
