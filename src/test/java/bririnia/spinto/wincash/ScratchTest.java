/*
 * Robolectric tests of the scratch card: two scratches opened from home's scratch tile, checked
 * against the card text, the dialog, both counts, the padded balance and the toolbar, and a tap
 * with no scratches left, which must change nothing.
 */
package bririnia.spinto.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {

    @Before
    public void setUp() {
        Screens.sounds();
    }

    @Test
    public void scratchesFromHomeCreditTheirCoinsAndCountDown() {
        Activity_Main home = Robolectric.buildActivity(Activity_Main.class).setup().get();
        home.findViewById(R.id.free_Scratch).performClick();
        Activity_Scratch scratch = Screens.next(Activity_Scratch.class);
        // Starts from the default of 20 scratches.
        assertEquals("Scratch Left : 20", Screens.text(scratch, R.id.free_tvScratchLeft));
        int total = 0;
        for (int i = 1; i <= 2; i++) {
            scratch.findViewById(R.id.free_tvCard).performClick();
            // Reads the prize back from the card, for example "7 Coins" gives 7.
            int won = Integer.parseInt(Screens.text(scratch, R.id.free_tvCard).replace(" Coins", ""));
            assertTrue(won >= 1 && won <= 12);
            total += won;
            assertEquals("You got " + won + " coins!", Screens.dialogText(R.id.tvDescription));
            assertEquals("Scratch Left : " + (20 - i), Screens.text(scratch, R.id.free_tvScratchLeft));
            assertEquals(String.valueOf(i), Activity_Limit.getScratchCount());
            // Running total padded to four digits; for example, prizes 7 then 12 give "0007" then
            // "0019".
            assertEquals(String.format("%04d", total), Activity_Limit.getPoints());
            // The toolbar shows the same padded total followed by " Cn".
            assertEquals(String.format("%04d Cn", total), Screens.text(scratch, R.id.free_PointToolbar));
        }
    }

    @Test
    public void withNoScratchesLeftATapCreditsNothing() {
        Activity_Limit.editorString("scratch", "0");
        Activity_Scratch scratch = Robolectric.buildActivity(Activity_Scratch.class).setup().get();
        scratch.findViewById(R.id.free_tvCard).performClick();
        assertEquals("No scratches left.", Screens.dialogText(R.id.tvDescription));
        assertEquals("0000", Activity_Limit.getPoints());
        assertEquals("0", Activity_Limit.getScratch());
        // The card keeps its layout text because no prize was drawn.
        assertEquals("Scratch Here", Screens.text(scratch, R.id.free_tvCard));
    }
}
