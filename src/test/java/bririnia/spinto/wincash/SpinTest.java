/*
 * Robolectric tests of the lucky wheel screen. A spin from home shows its coins, credits them once
 * the result dialog's OK is pressed, then starts a five-second wait that blocks the next spin.
 * Other tests check that leaving during the wait leaves no static label, that offline coins are
 * not credited, and where sector edges fall. The last two cover the refill dialog that the last
 * spin, or a tap with none left, brings up.
 */
package bririnia.spinto.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    @Before
    public void setUp() {
        Screens.sounds();
    }

    private static Activity_Spin spinOnce(Activity_Spin spin) {
        spin.findViewById(R.id.tapspin).performClick();
        // Seven seconds of looper time are enough in these tests for the spin to end and its
        // result dialog to appear.
        Screens.idle(7);
        return spin;
    }

    @Test
    public void spinFromHomeWinsCoinsCreditsThemAndWaitsFiveSeconds() {
        Activity_Main home = Robolectric.buildActivity(Activity_Main.class).setup().get();
        home.findViewById(R.id.free_Spin).performClick();
        Activity_Spin spin = spinOnce(Screens.next(Activity_Spin.class));

        // The won coins are read from the screen's own field and then checked against the dialog.
        int coins = spin.sectorWon;
        assertTrue(coins >= 1 && coins <= 12);
        assertEquals("You got " + coins + " coins!", Screens.dialogText(R.id.tvDescription));
        // The default 20 spins less the one just used.
        assertEquals("Spin Left : 19", Screens.text(spin, R.id.free_tvSpinLeft));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.free_btnOk).performClick();
        // Runs the tasks posted by the OK click before the balance is read.
        Screens.idle(0);
        assertEquals(String.format("%04d", coins), Activity_Limit.getPoints());
        assertEquals(String.format("%04d Cn", coins), Screens.text(spin, R.id.free_PointToolbar));

        // Activity_Timer.timerSpin rounds the milliseconds left to seconds, so its first tick at
        // 5000 ms shows "05".
        assertEquals("Time Left : 05", Screens.text(spin, R.id.free_tvTimeLeft));
        spin.findViewById(R.id.tapspin).performClick();
        // During the wait a tap shows a "Wait" dialog instead of spinning.
        assertEquals("Wait", Screens.dialogText(R.id.free_tvTitle));
        Screens.idle(1);
        // One second on, about 4000 ms are left, so the label shows "04"; four more seconds reach
        // onFinish and "00".
        assertEquals("Time Left : 04", Screens.text(spin, R.id.free_tvTimeLeft));
        Screens.idle(4);
        assertEquals("Time Left : 00", Screens.text(spin, R.id.free_tvTimeLeft));
    }

    @Test
    public void leavingDuringTheWaitLetsTheScreenGo() {
        ActivityController<Activity_Spin> screen = Robolectric.buildActivity(Activity_Spin.class).setup();
        spinOnce(screen.get());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.free_btnOk).performClick();
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        Screens.idle(5);
        // After destroy, the five-second timer still runs to its end without error, and the static
        // label field is null, so it holds none of the destroyed screen's views.
        assertNull(Activity_Spin.tvTimeLeft);
    }

    @Test
    public void offlineTheCoinsAreNotCredited() {
        Activity_Spin spin = Robolectric.buildActivity(Activity_Spin.class).setup().get();
        // A null active network makes the screen see no connection.
        shadowOf((ConnectivityManager) spin.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        spinOnce(spin);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.free_btnOk).performClick();
        assertEquals("Please Check Your Internet", ShadowToast.getTextOfLatestToast());
        assertEquals("0000", Activity_Limit.getPoints());
        Screens.idle(0);
        // Offline, the wait still starts at "05" even though nothing was credited.
        assertEquals("Time Left : 05", Screens.text(spin, R.id.free_tvTimeLeft));
    }

    @Test
    public void sectorsMapAtTheirEdges() {
        Activity_Spin spin = Robolectric.buildActivity(Activity_Spin.class).setup().get();
        // The checked edges: 14 maps to nothing, 15 to 44 to "02", 45 starts "03", 344 is still
        // "12", 345 to 360 are "01", and 375 maps to nothing.
        assertNull(spin.getSector(14));
        assertEquals("02", spin.getSector(15));
        assertEquals("02", spin.getSector(44));
        assertEquals("03", spin.getSector(45));
        assertEquals("12", spin.getSector(344));
        assertEquals("01", spin.getSector(345));
        assertEquals("01", spin.getSector(360));
        assertNull(spin.getSector(375));
    }

    private static View refillButton(int id) {
        // Searches every shown dialog, since the refill dialog need not be the latest alert
        // dialog; answers null when no dialog still showing has that view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void theLastSpinOffersTheRefillAndWatchRefillsToTwenty() {
        // Exactly one spin left, so this spin is the last and brings up the refill offer.
        Activity_Limit.editorString("spin", "1");
        Activity_Spin spin = spinOnce(Robolectric.buildActivity(Activity_Spin.class).setup().get());
        assertEquals("0", Activity_Limit.getSpin());
        refillButton(R.id.free_btnWatch).performClick();
        // With no rewarded video ready, Watch still refills to 20 and shows this toast, and the
        // label follows.
        assertEquals("Spin Added:Video Ad Not Loaded", ShadowToast.getTextOfLatestToast());
        assertEquals("20", Activity_Limit.getSpin());
        assertEquals("Spin Left : 20", Screens.text(spin, R.id.free_tvSpinLeft));
    }

    @Test
    public void withNoSpinsLeftATapOffersTheRefillAndLaterClosesIt() {
        Activity_Limit.editorString("spin", "0");
        Activity_Spin spin = Robolectric.buildActivity(Activity_Spin.class).setup().get();
        spin.findViewById(R.id.tapspin).performClick();
        refillButton(R.id.free_btnLetter).performClick();
        // The letter button closes the dialog without refilling: no showing dialog has it any
        // more, and spin stays at "0".
        assertNull(refillButton(R.id.free_btnLetter));
        assertEquals("0", Activity_Limit.getSpin());
    }
}
