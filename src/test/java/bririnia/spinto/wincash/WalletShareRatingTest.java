/*
 * Robolectric tests of the wallet and share tiles and of the rate offer that home shows when it
 * opens. They cover the offer's positive button, bonus and later openings, and the stored value
 * that decides whether the offer's neutral button shows.
 */
package bririnia.spinto.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletShareRatingTest {

    @Before
    public void setUp() {
        Screens.sounds();
    }

    private static Activity_Main home() {
        return Robolectric.buildActivity(Activity_Main.class).setup().get();
    }

    @Test
    public void walletTileShowsTheBalance() {
        // Credited before home opens, so the wallet must show the padded "0042".
        Activity_Limit.addPoint(42);
        home().findViewById(R.id.free_Wallet).performClick();
        assertEquals("0042", Screens.text(Screens.next(Activity_Wallet.class), R.id.free_tvPoints));
    }

    @Test
    public void shareTileSendsTheStoreLinkAndFinishes() {
        home().findViewById(R.id.free_Share).performClick();
        Activity_Share share = Screens.next(Activity_Share.class);
        // Activity_Share starts the chooser during its onCreate, so the next started intent after
        // the share screen is the chooser.
        Intent chooser = Screens.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT; the checks read that inner
        // intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=bririnia.spinto.wincash"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void ratingOpensTheStorePageAddsPointsAndTheOfferStops() {
        home();
        // Opening home shows the rate offer as an alert dialog.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted by the positive click before the started intents are read.
        Screens.idle(0);
        assertEquals("https://play.google.com/store/apps/details?id=bririnia.spinto.wincash",
                Screens.nextStarted().getDataString());
        // The store page opens first, then Activity_Main is started again.
        assertEquals(Activity_Main.class.getName(), Screens.nextStarted().getComponent().getClassName());
        int points = Integer.parseInt(Activity_Limit.getPoints());
        // The bonus credited for rating is checked to fall between 100 and 499.
        assertTrue(points >= 100 && points <= 499);

        home();
        // A second opening shows no new dialog: the latest alert dialog is still the first offer.
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static int cancelShownAtOpening(int opening) {
        // Writes opening - 1 under "c_ii" in "scratchflow" with commit, which writes at once,
        // before home is opened and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("scratchflow", 0).edit()
                .putInt("c_ii", opening - 1).commit();
        home();
        // Answers the visibility of the offer's neutral button.
        return ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility();
    }

    @Test
    public void cancelIsOfferedOnlyDuringTheFirstEightOpenings() {
        // The neutral button shows at openings 1 and 8 and is gone at 9.
        assertEquals(View.VISIBLE, cancelShownAtOpening(1));
        assertEquals(View.VISIBLE, cancelShownAtOpening(8));
        assertEquals(View.GONE, cancelShownAtOpening(9));
    }
}
