/*
 * Robolectric tests of the PIN screen as Home opens it. The HomeTest helpers do the work: press
 * taps keys by label, slots reads back the digits entered so far, and title reads the heading.
 * HomeTest's setup runs before each test and its teardown after.
 */
package com.valvatec.self.album;

import static com.valvatec.self.album.HomeTest.press;
import static com.valvatec.self.album.HomeTest.slots;
import static com.valvatec.self.album.HomeTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valvatec.self.album.activity.PasswordActivity;
import com.valvatec.self.album.util.MmkvUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The PIN screen as Home opens it in debug mode (at once, no ad). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Before
    public void adsOff() {
        // Turns the ad off before each test, so tapping a tile opens the PIN screen directly.
        HomeTest.ads(true);
    }

    @After
    public void closeAll() {
        HomeTest.closeOpened();
    }

    private static PasswordActivity pinFromHome(int section) {
        MainActivity main = HomeTest.main();
        Screens.click(HomeTest.home(main).getView(), section);
        // No dialog comes between the tile and the PIN screen.
        assertNull(ShadowDialog.getLatestDialog());
        return HomeTest.open(PasswordActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
    }

    @Test
    public void secondEntryThatDiffersRestartsTheConfirmation() {
        PasswordActivity pin = pinFromHome(R.id.clt_video);
        // The second four digits differ from the first only in the last digit. The screen resets
        // the slots, stores nothing, and waits for the confirmation again; 1234 then matches the
        // first entry and the screen returns RESULT_OK.
        press(pin, "1", "2", "3", "4", "1", "2", "3", "5");
        assertEquals(pin.getString(R.string.input_different_psd), title(pin));
        assertEquals("", slots(pin));
        assertEquals("", MmkvUtils.getString("psw", ""));
        assertFalse(pin.isFinishing());
        press(pin, "1", "2", "3", "4");
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertTrue(pin.isFinishing());
    }

    @Test
    public void delRemovesTheLastDigitAndTheBlankKeyDoesNothing() {
        // With a stored value, a single matching entry is enough; there is no confirmation round.
        MmkvUtils.putString("psw", "1, 2, 3, 4");
        PasswordActivity pin = pinFromHome(R.id.clt_pic);
        // 1, 9 and then del leaves only 1; the blank key adds nothing. Then 2, 3, 4 completes the
        // stored PIN.
        press(pin, "1", "9", "del");
        assertEquals("1", slots(pin));
        press(pin, "");
        assertEquals("1", slots(pin));
        press(pin, "2", "3", "4");
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
    }
}
