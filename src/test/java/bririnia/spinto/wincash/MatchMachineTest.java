/*
 * Robolectric tests of the slot screen: opening it from home's slot tile, the counts after each
 * spin, the three-alike rule and the screen with no plays left. spin() is the shared check. It
 * reads each reel's symbol from the resource id its ImageView was made from, so it tests the rule
 * against what the reels show.
 */
package bririnia.spinto.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchMachineTest {

    private static final int[] REELS = {R.id.free_reel1, R.id.free_reel2, R.id.free_reel3};

    @Before
    public void setUp() {
        // Lets screens that play sounds prepare their media under Robolectric.
        Screens.sounds();
    }

    private static int symbol(Activity_MatchMachine machine, int reel) {
        ImageView image = (ImageView) ((ViewGroup) machine.findViewById(reel)).getChildAt(0);
        // getCreatedFromResId answers the drawable resource passed to setImageResource, so equal
        // ids mean equal symbols; 0 means the image was not set from a resource.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Spins once and checks the reels, the counts and the rule; answers whether it matched. */
    private static boolean spin(Activity_MatchMachine machine, int played) {
        int points = Integer.parseInt(Activity_Limit.getPoints());
        machine.findViewById(R.id.free_btnSpin).performClick();
        // Starts from the 2000 default plays, so the first spin must show "Slot Left : 1999".
        assertEquals("Slot Left : " + (2000 - played), Screens.text(machine, R.id.free_tvSlotLeft));
        assertEquals(String.valueOf(played), Activity_Limit.getSlotCount());
        int first = symbol(machine, REELS[0]);
        assertTrue(first != 0);
        boolean match = first == symbol(machine, REELS[1]) && first == symbol(machine, REELS[2]);
        // The expected balance is the balance before the tap plus 10 only on a match, so the check
        // holds whatever earlier spins won.
        assertEquals(points + (match ? 10 : 0), Integer.parseInt(Activity_Limit.getPoints()));
        assertEquals(match ? "Three alike! You got 10 coins!" : "No match this time. Try again!",
                Screens.dialogText(R.id.tvDescription));
        return match;
    }

    @Test
    public void slotTileOpensTheMachineAndEachSpinFillsTheReelsAndCountsDown() {
        Activity_Main home = Robolectric.buildActivity(Activity_Main.class).setup().get();
        home.findViewById(R.id.free_Slot).performClick();
        Activity_MatchMachine machine = Screens.next(Activity_MatchMachine.class);
        spin(machine, 1);
        spin(machine, 2);
    }

    @Test
    public void threeAlikeWinTenCoinsAndAMissWinsNone() {
        // A fixed seed makes the draws repeat on every run, so the loop below ends after the same
        // number of spins each time.
        Activity_Spin.RANDOM.setSeed(1);
        Activity_MatchMachine machine = Robolectric.buildActivity(Activity_MatchMachine.class).setup().get();
        int matches = 0;
        int played = 0;
        // played - matches counts misses, so the loop spins until at least one match and one miss
        // have both been checked; at 1/16 per spin, a match needs many spins on average.
        while (matches == 0 || played - matches == 0) {
            matches += spin(machine, ++played) ? 1 : 0;
        }
    }

    @Test
    public void withNoPlaysLeftSpinCreditsNothing() {
        Activity_Limit.editorString("slot", "0");
        Activity_MatchMachine machine = Robolectric.buildActivity(Activity_MatchMachine.class).setup().get();
        machine.findViewById(R.id.free_btnSpin).performClick();
        assertEquals("No slot plays left.", Screens.dialogText(R.id.tvDescription));
        // The balance stays at its padded zero "0000", and slotCount stays at "0".
        assertEquals("0000", Activity_Limit.getPoints());
        assertEquals("0", Activity_Limit.getSlotCount());
    }
}
