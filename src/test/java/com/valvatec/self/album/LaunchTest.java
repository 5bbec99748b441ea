/*
 * Drives the app's cold start under Robolectric: LauncherActivity's consent dialog, the policy
 * pages its links open, the splash that asks a local AppServer for ad settings, and MainActivity's
 * two tabs. Each test begins in reset(), which puts the static AppConfig values and the
 * UMConfigure flag back to fixed values so one test's launch cannot leak into the next. Consent is
 * read straight from the "mmkv.default" preferences under "open_app". Tests that need a server
 * start it and call setAsAppServer() before launching, and stopServer() shuts it after each test.
 */
package com.valvatec.self.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import appserver.AppServer;

import com.valvatec.self.album.base.WebViewActivity;
import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.foundation.LauncherActivity;
import com.valvatec.self.album.foundation.SplashActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Privacy consent, policy pages, splash with the server and the ad SDK, main tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Set only by tests that need the splash to reach a server; null otherwise, which stopServer
     * checks before stopping.
     */
    private AppServer server;

    @Before
    public void reset() {
        // Starts with debugMode false, the opposite of what the splash sets when ads end up off,
        // so the later asserts prove the splash changed it.
        AppConfig.debugMode = false;
        // The ad ids start as "1" and empty strings, so an assert on a server-given id shows the
        // splash stored it.
        AppConfig.setAdAppId("1");
        AppConfig.setSplashAdId("");
        AppConfig.setInsertAdId("");
        AppConfig.setBannerAdId("");
        // preInitCalled is a static flag the consent path sets; clearing it lets the disagree test
        // see that it stays false.
        UMConfigure.preInitCalled = false;
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private static boolean consentStored() {
        // contains() counts any value under the key, true or false, so disagreeing must write
        // nothing at all for this to stay false.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).contains("open_app");
    }

    private static LauncherActivity launch() {
        // setup() runs create, start and resume; idling the main looper then runs anything posted
        // during those callbacks, so a dialog or a started activity is in place before the caller
        // checks.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /** Clicks the link in the privacy dialog's message whose text is `link`. */
    private static void clickLink(TextView message, String link) {
        // The message must be a Spanned or this cast fails. A span matches only when the text it
        // covers equals link exactly, brackets included, as the first test passes them.
        Spanned text = (Spanned) message.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(link)) {
                span.onClick(message);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no span covers exactly that text, failing the test by name instead of with
        // a later null.
        throw new AssertionError("no link " + link);
    }

    /** From the splash intent on to MainActivity, as the app goes; null if it is not reached. */
    private static MainActivity splashToMain(Intent splashIntent) {
        // Whatever started the splash must have named SplashActivity and nothing else.
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        Activity splash = Screens.open(splashIntent);
        // Waits up to 10 s of real time, since the splash waits on the server and the ad SDK
        // before moving on; null means it never started MainActivity.
        Intent main = Screens.awaitStarted(splash, 10000);
        assertNotNull("splash did not reach MainActivity", main);
        assertTrue(splash.isFinishing());
        return Screens.open(main);
    }

    @Test
    public void firstLaunchAsksPolicyLinksOpenAssetsAgreeReachesMainSecondLaunchSkips() throws Exception {
        // Started before launch so the splash's query reaches this server; of the eight ids, the
        // test checks the splash id in AppConfig.
        server = new AppServer(AppServer.adConfig(0, 1, "5001", "887001", "950001", "950002", "950003", "950004"))
                .start().setAsAppServer();
        LauncherActivity launcher = launch();
        assertNotNull("no privacy dialog", Screens.dialog());
        TextView message = Screens.dialog().findViewById(R.id.tv_message);
        // Each row holds the link text as it appears in the dialog, a text the opened page must
        // show, and the asset file its WebView loads.
        String[][] links = {{"《隐私政策》", "隐私政策", "privacy_policy.html"}, {"《用户协议》", "用户协议", "user_agreement.html"}};
        for (String[] link : links) {
            clickLink(message, link[0]);
            // The link starts WebViewActivity from the launcher and leaves the dialog up, so the
            // next loop pass still finds the message view.
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            WebViewActivity page = Screens.open(intent);
            assertTrue(Screens.texts(page).contains(link[1]));
            WebView web = page.findViewById(R.id.my_webview);
            assertEquals("file:///android_asset/" + link[2], shadowOf(web).getLastLoadedUrl());
            // Opening and closing the asset proves the file exists among the app's assets, not
            // just that the URL names it.
            page.getAssets().open(link[2]).close();
        }
        // Opening the policies is not consent; nothing is stored yet.
        assertFalse(consentStored());

        // Agreeing dismisses the dialog, stores consent and pre-initialises UMConfigure before the
        // splash starts.
        Screens.click(Screens.dialog().getWindow().getDecorView(), R.id.positive);
        assertNull(Screens.dialog());
        assertTrue(consentStored());
        assertTrue(UMConfigure.preInitCalled);
        // The launcher started the splash and finished itself; splashToMain follows the splash on
        // to MainActivity.
        MainActivity main = splashToMain(shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.isFinishing());
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("首页", "我的")));
        // status 1: ads off, ids kept
        assertTrue(AppConfig.debugMode);
        assertEquals("887001", AppConfig.getSplashAdId());

        // A second launch sees the stored consent, shows no dialog, finishes, and goes straight to
        // the splash.
        LauncherActivity again = launch();
        assertNull(Screens.dialog());
        assertTrue(again.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeFinishesStoresNothingAndAsksAgain() {
        LauncherActivity launcher = launch();
        // The negative button ends the app: nothing started, no key written, and UMConfigure not
        // pre-initialised.
        Screens.click(Screens.dialog().getWindow().getDecorView(), R.id.negative);
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(consentStored());
        assertFalse(UMConfigure.preInitCalled);
        // Because nothing was stored, a fresh launcher shows the dialog again.
        launch();
        assertNotNull(Screens.dialog());
    }

    @Test
    public void splashLoadsTheServersAdThenMain() throws Exception {
        // The second argument is 0 here, against 1 in the first test; the asserts below show the
        // splash then shows an ad and leaves debugMode false.
        server = new AppServer(AppServer.adConfig(0, 0, "5001", "887001", "950001", "950002", "950003", "950004"))
                .start().setAsAppServer();
        LauncherActivity launcher = launch();
        Screens.click(Screens.dialog().getWindow().getDecorView(), R.id.positive);
        SplashActivity splash = Screens.open(shadowOf(launcher).getNextStartedActivity());
        ViewGroup adFrame = splash.findViewById(R.id.splash_ad_fr);
        java.util.List<View> shown = new java.util.ArrayList<>();
        // The splash adds its ad view to this frame and takes it down before moving on, so only a
        // listener registered before the wait can see it; counting additions proves exactly one ad
        // was shown.
        adFrame.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        Intent main = Screens.awaitStarted(splash, 10000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("the splash ad is not shown", 1, shown.size());
        // No children left means the ad view was removed before MainActivity started.
        assertEquals(0, adFrame.getChildCount());
        // The first query the server got carries the app's package name as pkName.
        assertEquals("com.valvatec.self.album", server.appInfoQueries().get(0).get("pkName"));
        assertFalse(AppConfig.debugMode);
        // The ids map by position: the third argument becomes the app id, the fourth the splash
        // id, the fifth the insert id and the eighth the banner id; the sixth and seventh are not
        // checked here.
        assertEquals("5001", AppConfig.getAdAppId());
        assertEquals("887001", AppConfig.getSplashAdId());
        assertEquals("950001", AppConfig.getInsertAdId());
        assertEquals("950004", AppConfig.getBannerAdId());
    }

    @Test
    public void serverDownThreeTriesThenMainWithAdsOff() throws Exception {
        // With a null config the splash's query fails; it asks three times in all and then opens
        // MainActivity with debugMode on.
        server = new AppServer(null).start().setAsAppServer();
        LauncherActivity launcher = launch();
        Screens.click(Screens.dialog().getWindow().getDecorView(), R.id.positive);
        splashToMain(shadowOf(launcher).getNextStartedActivity());
        assertEquals(3, server.appInfoQueries().size());
        assertTrue(AppConfig.debugMode);
    }

    @Test
    public void tabButtonsSwitchPagesAndRecolourTabs() throws Exception {
        server = new AppServer(AppServer.adConfig(0, 1, "5001", "887001", "950001", "950002", "950003", "950004"))
                .start().setAsAppServer();
        // Stores consent through the app's own helper so the launcher skips the dialog and goes
        // straight to the splash.
        com.valvatec.self.album.util.MmkvUtils.putBoolean("open_app", true);
        MainActivity main = splashToMain(shadowOf(launch()).getNextStartedActivity());
        ViewPager pager = main.findViewById(R.id.pager);
        TextView home = main.findViewById(R.id.tab1_tx);
        TextView mine = main.findViewById(R.id.tab2_tx);
        // The selected tab's text colour; the other tab's text is white.
        int blue = Color.parseColor("#4E85FD");

        // Clicking the tab's container, not its text or icon, switches the pager and swaps both
        // tabs' colours and icons.
        Screens.click(main.getWindow().getDecorView(), R.id.ll_tab2);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.rv_mine).isShown());
        assertEquals(blue, mine.getCurrentTextColor());
        assertEquals(Color.WHITE, home.getCurrentTextColor());
        // getCreatedFromResId tells which mipmap the drawable came from, so the selected and plain
        // icons can be told apart.
        assertEquals(R.mipmap.tab2_sel, shadowOf(((ImageView) main.findViewById(R.id.tab2_img)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.tab1, shadowOf(((ImageView) main.findViewById(R.id.tab1_img)).getDrawable()).getCreatedFromResId());

        Screens.click(main.getWindow().getDecorView(), R.id.ll_tab1);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(blue, home.getCurrentTextColor());
        assertEquals(Color.WHITE, mine.getCurrentTextColor());
        assertEquals(R.mipmap.tab1_sel, shadowOf(((ImageView) main.findViewById(R.id.tab1_img)).getDrawable()).getCreatedFromResId());
    }
}
