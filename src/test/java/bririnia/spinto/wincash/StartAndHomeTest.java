/*
 * Robolectric tests of the app's start: the defaults the application fills before any screen, the
 * splash screen's two-second hand-off, the start button and the home screen's tiles and back. The
 * last test checks that stored limits survive a refill pass and that the balance is padded to four
 * characters.
 */
package bririnia.spinto.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Before
    public void setUp() {
        Screens.sounds();
    }

    @Test
    public void appStartFillsLimitsAndSplashOpensStartScreenAfterTwoSeconds() {
        // Robolectric builds the application named in the manifest, Activity_Timer, whose onCreate
        // has already filled the defaults checked below.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Activity_Timer);
        assertEquals("20", Activity_Limit.getSpin());
        assertEquals("20", Activity_Limit.getScratch());
        assertEquals("2000", Activity_Limit.getSlot());
        assertEquals("0", Activity_Limit.getTempPoint());

        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // After one second nothing has started; after the second one StartActivity has been
        // started and the splash is finishing.
        Screens.idle(1);
        assertNull(Screens.nextStarted());
        Screens.idle(1);
        Screens.next(StartActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<Activity_Splash> splash = Robolectric.buildActivity(Activity_Splash.class).setup();
        // Back and destroy before the two seconds pass; running the clock afterwards must still
        // start nothing.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Screens.idle(2);
        assertNull(Screens.nextStarted());
    }

    @Test
    public void startButtonOpensHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.free_btnStart).performClick();
        Screens.next(Activity_Main.class);
    }

    @Test
    public void homeShowsToolbarAndBannersAndItsTilesOpenTheGames() {
        Activity_Main home = Robolectric.buildActivity(Activity_Main.class).setup().get();
        assertEquals("Spin To Win Cash", Screens.text(home, R.id.free_TitleToolbar));
        assertEquals("0000 Cn", Screens.text(home, R.id.free_PointToolbar));
        // The home screen adds two banners to banner_container.
        assertEquals(2, ((LinearLayout) home.findViewById(R.id.banner_container)).getChildCount());

        int[] tiles = {R.id.free_Wallet, R.id.free_Share, R.id.free_Spin, R.id.free_Scratch, R.id.free_Slot};
        Class<?>[] games = {Activity_Wallet.class, Activity_Share.class, Activity_Spin.class,
                Activity_Scratch.class, Activity_MatchMachine.class};
        // nextStarted consumes one intent per call, so each tile's click is checked against its
        // own started screen in turn.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(games[i].getName(), Screens.nextStarted().getComponent().getClassName());
        }

        // Back on home starts StartActivity and finishes home.
        home.onBackPressed();
        assertEquals(StartActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void limitsAreNeverOverwrittenAndPointsArePaddedToFourDigits() {
        Activity_Limit.editorString("spin", "3");
        // A stored "3" survives checkPreferenceData rather than being reset to the default 20.
        Activity_Limit.checkPreferenceData();
        assertEquals("3", Activity_Limit.getSpin());

        Activity_Limit.addPoint(42);
        assertEquals("0042", Activity_Limit.getPoints());
        Activity_Limit.minusPoint(50);
        // 42 - 50 = -8, padded to four characters with the sign counted as %04d does, giving
        // "-008", while tempPoint keeps the plain "-8".
        assertEquals("-008", Activity_Limit.getPoints());
        assertEquals("-8", Activity_Limit.getTempPoint());
        Activity_Limit.addPoint(12353);
        // -8 + 12353 = 12345; a value wider than four digits is shown in full.
        assertEquals("12345", Activity_Limit.getPoints());
    }
}
