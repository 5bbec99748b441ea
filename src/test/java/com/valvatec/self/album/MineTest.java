/*
 * Tests the Mine tab of MainActivity and what it leads to: the About, feedback and settings
 * screens, and the filing text under the list. Every test starts in openMineTab with debugMode on,
 * consent stored and the second tab selected, so MainActivity opens without the dialog and the
 * list is laid out. The feedback test posts to a local AppServer and reads back the form it
 * received. The settings test relaunches the app through adSdkDataOfNextLaunch to see what the
 * splash hands the ad SDK. stopServer shuts whatever server a test left running.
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
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import appserver.AppServer;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valvatec.self.album.base.WebViewActivity;
import com.valvatec.self.album.config.AppConfig;
import com.valvatec.self.album.foundation.AboutUsActivity;
import com.valvatec.self.album.foundation.LauncherActivity;
import com.valvatec.self.album.foundation.MineActivity;
import com.valvatec.self.album.foundation.SettingActivity;
import com.valvatec.self.album.foundation.SuggestionActivity;
import com.valvatec.self.album.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** The Mine page, about, feedback, settings and the filing link. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private AppServer server;
    /**
     * The MainActivity every test works from; cancelling authorisation in settings must finish it
     * as well.
     */
    private MainActivity main;

    @Before
    public void openMineTab() throws Exception {
        AppConfig.debugMode = true;
        // commit() writes synchronously, so the key is there before MainActivity starts.
        prefs().edit().putBoolean("open_app", true).commit();
        main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Selecting the second tab lays out the Mine list; findViewHolderForAdapterPosition
        // returns only rows that are bound, which row() relies on.
        Screens.click(main.getWindow().getDecorView(), R.id.ll_tab2);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private static SharedPreferences prefs() {
        // The same file and key LaunchTest reads, so consent written here is what the launcher
        // sees.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    /** Clicks row `position` of the Mine list and returns the intent it starts. */
    private static Intent row(Activity from, int position) {
        // The row at position must already be bound or the lookup below is null. Each call
        // consumes the next intent Robolectric recorded for from.
        RecyclerView list = from.findViewById(R.id.rv_mine);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Launches the app anew (a new process: the ad SDK not started) and returns the data the splash gave the SDK. */
    private static String adSdkDataOfNextLaunch() throws Exception {
        // Clears TTAdSdk's static ready flag by reflection so the next splash initialises the SDK
        // again and writes a new config, as in a fresh process.
        Field ready = TTAdSdk.class.getDeclaredField("ready");
        ready.setAccessible(true);
        ready.set(null, false);
        // Set false before the launch, as LaunchTest's launches start; the calling test puts it
        // back to true afterwards.
        AppConfig.debugMode = false;
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Consent is already stored, so the launcher goes straight to the splash; the wait asserts
        // the splash moved on within 10 s, after which the SDK's config is set.
        assertNotNull(Screens.awaitStarted(Screens.open(shadowOf(launcher).getNextStartedActivity()), 10000));
        Field config = TTAdSdk.class.getDeclaredField("config");
        config.setAccessible(true);
        // getData() is the string the splash built for the SDK; the settings test compares it as
        // exact JSON.
        return ((TTAdConfig) config.get(null)).getData();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void rowsOpenAboutFeedbackSettingsAndFilingTextOpensItsAddress() {
        // MineActivity shows the same list as the tab, so both go through one loop.
        Activity mineActivity = Screens.open(new Intent(main, MineActivity.class));
        for (Activity from : new Activity[]{main, mineActivity}) {
            RecyclerView list = from.findViewById(R.id.rv_mine);
            assertEquals(3, list.getAdapter().getItemCount());
            String[] titles = {"关于我们", "意见反馈", "设置"};
            int[] icons = {R.mipmap.mine_about, R.mipmap.mine_suggest, R.mipmap.mine_privacy_setting};
            for (int i = 0; i < 3; i++) {
                View item = list.findViewHolderForAdapterPosition(i).itemView;
                assertEquals(titles[i], ((TextView) item.findViewById(R.id.item_mine_title)).getText().toString());
                assertEquals(icons[i], shadowOf(((ImageView) item.findViewById(R.id.item_img)).getDrawable()).getCreatedFromResId());
                // The divider shows under the first two rows only: visible for positions 0 and 1,
                // hidden for position 2.
                assertEquals(i < 2, item.findViewById(R.id.item_line).getVisibility() == View.VISIBLE);
            }
            // Rows open screens by position: 0 About, 1 feedback, 2 settings.
            assertEquals(AboutUsActivity.class.getName(), className(row(from, 0)));
            assertEquals(SuggestionActivity.class.getName(), className(row(from, 1)));
            assertEquals(SettingActivity.class.getName(), className(row(from, 2)));
        }

        AboutUsActivity about = Screens.open(row(main, 0));
        assertTrue(Screens.texts(about).contains("V1.0.6"));

        // The filing text under the list starts a plain view intent for the browser instead of an
        // in-app page.
        TextView filing = main.findViewById(R.id.tvBeiAn);
        assertTrue(filing.isShown());
        filing.performClick();
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse("https://beian.miit.gov.cn"), browse.getData());
    }

    @Test
    public void feedbackCountsRefusesKeepsAFailedSendThenPostsTheFiveFields() throws Exception {
        // A server with a null config still takes feedback posts, the only endpoint this test
        // uses.
        server = new AppServer(null).start().setAsAppServer();
        SuggestionActivity page = Screens.open(row(main, 1));
        EditText content = page.findViewById(R.id.et_content);
        EditText contact = page.findViewById(R.id.et_contact);
        TextView count = page.findViewById(R.id.tv_count);
        View submit = page.findViewById(R.id.btn_submit);

        // Typed one character at a time so the text watcher runs on each change; the count ignores
        // the spaces at both ends, so these four characters give 2.
        for (char c : " 很好 ".toCharArray()) content.append(String.valueOf(c));
        assertEquals("2", count.getText().toString());
        // Only spaces counts as 0, and submitting is refused with the content tip.
        content.setText("   ");
        assertEquals("0", count.getText().toString());
        submit.performClick();
        assertEquals(page.getString(R.string.tips_suggest), ShadowToast.getTextOfLatestToast());

        // Ten characters with the two end spaces, eight once they are trimmed; the posted form
        // carries the trimmed text too.
        content.setText(" 希望增加相册排序 ");
        assertEquals("8", count.getText().toString());
        // A number with a dash fails isValidContact, so submit stops at the contact tip.
        contact.setText("138-0013");
        submit.performClick();
        assertEquals(page.getString(R.string.tips_contact), ShadowToast.getTextOfLatestToast());

        contact.setText("13800138000");
        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The current network info is kept to restore below; with none active the page shows a
        // toast and stays open.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit.performClick();
        assertEquals(page.getString(R.string.toast_no_network), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Stopping the server lets the request go out and fail, giving the fail toast instead of
        // the no-network one. The loop polls because the reply arrives off the main thread,
        // waiting up to 5 s for the latest toast to change.
        server.stop();
        submit.performClick();
        long end = System.currentTimeMillis() + 5000;
        while (ShadowToast.getTextOfLatestToast().equals(page.getString(R.string.toast_no_network))
                && System.currentTimeMillis() < end) Screens.settle(20);
        assertEquals(page.getString(R.string.toast_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        // A new server on the same setting; a successful post finishes the page.
        server = new AppServer(null).start().setAsAppServer();
        submit.performClick();
        end = System.currentTimeMillis() + 5000;
        while (!page.isFinishing() && System.currentTimeMillis() < end) Screens.settle(20);
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.toast_success), ShadowToast.getTextOfLatestToast());
        // The new server saw exactly one post.
        assertEquals(1, server.suggestions().size());
        Map<String, String> form = server.suggestions().get(0);
        // Of the five fields, phone and content come from the two inputs and the other three are
        // app values the page adds itself.
        assertEquals("13800138000", form.get("phone"));
        assertEquals("希望增加相册排序", form.get("content"));
        assertEquals("com.valvatec.self.album", form.get("pkName"));
        assertEquals("相册保险箱", form.get("appName"));
        assertEquals("official", form.get("channelName"));
    }

    @Test
    public void contactIsAPhoneNumberEmailOrQqNumber() {
        // Accepted: an 11-digit number starting with 1, an email, and 5- and 10-digit numbers.
        for (String valid : new String[]{"13800138000", "someone@example.com", "10001", "2846301957"}) {
            assertTrue(valid, DateUtils.isValidContact(valid));
        }
        // Refused: empty, four digits, a leading 0, twelve digits, an email with nothing after @,
        // and letters before digits.
        for (String invalid : new String[]{"", "1234", "012345", "138001380001", "someone@", "qq12345"}) {
            assertFalse(invalid, DateUtils.isValidContact(invalid));
        }
    }

    @Test
    public void settingsPolicyPagesAdSwitchAndCancellingAuthorisation() throws Exception {
        // The switch starts off so the first click turns it on.
        prefs().edit().putBoolean("ad_switch", false).commit();
        SettingActivity settings = Screens.open(row(main, 2));
        View root = settings.getWindow().getDecorView();

        SwitchCompat adSwitch = settings.findViewById(R.id.item_switch_view);
        assertFalse(adSwitch.isChecked());
        // Clicking writes ad_switch at once and confirms with a toast.
        adSwitch.performClick();
        assertTrue(prefs().getBoolean("ad_switch", false));
        assertEquals(settings.getString(R.string.toast_handle_success), ShadowToast.getTextOfLatestToast());
        // the next launch's splash hands the switch to the ad SDK
        server = new AppServer(AppServer.adConfig(0, 0, "5001", "887001", "950001", "950002", "950003", "950004"))
                .start().setAsAppServer();
        // With the switch on, the next launch passes personal_ads_type 1; after turning it off, 0.
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]", adSdkDataOfNextLaunch());
        adSwitch.performClick();
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", adSdkDataOfNextLaunch());
        // Back to true, since adSdkDataOfNextLaunch left it false.
        AppConfig.debugMode = true;

        // Each pair is a settings row and the int extra "link" its intent must carry, compared as
        // they stand.
        int[][] rows = {{R.id.clt_privacy, 3}, {R.id.clt_use, 1}};
        String[] pages = {"privacy_policy.html", "user_agreement.html"};
        for (int i = 0; i < rows.length; i++) {
            Screens.click(root, rows[i][0]);
            Intent intent = shadowOf(settings).getNextStartedActivity();
            // getIntExtra falls back to 0, so a missing extra fails too.
            assertEquals(rows[i][1], intent.getIntExtra("link", 0));
            WebViewActivity page = Screens.open(intent);
            WebView web = page.findViewById(R.id.my_webview);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
        }

        // Cancelling authorisation asks first; the negative button keeps consent and the settings
        // screen.
        Screens.click(root, R.id.clt_cancel_empower);
        assertNotNull(Screens.dialog());
        Screens.click(Screens.dialog().getWindow().getDecorView(), R.id.negative);
        assertNull(Screens.dialog());
        assertTrue(prefs().getBoolean("open_app", false));
        assertFalse(settings.isFinishing());

        // Confirming finishes both settings and MainActivity and writes open_app as false rather
        // than removing it: read with a default of true, it still gives false.
        Screens.click(root, R.id.clt_cancel_empower);
        Screens.click(Screens.dialog().getWindow().getDecorView(), R.id.positive);
        assertFalse(prefs().getBoolean("open_app", true));
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());

        // With open_app false the launcher shows the consent dialog again.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertNotNull("the next launch asks again", Screens.dialog());
    }
}
