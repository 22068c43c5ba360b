/*
 * Helpers shared by the tests. They register media info for sounds and run the main looper's clock
 * forward. They also read the next started intent, build the screen that intent names, and read
 * text from a screen or from the latest alert dialog.
 */
package bririnia.spinto.wincash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The host's part for the tests: sounds, time, and the screens the app starts. */
final class Screens {

    static void sounds() {
        // Reports every media source as 1000 ms long with no preparing delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static void idle(int seconds) {
        // Runs the main-looper tasks due within that time, which drives posted delays and
        // CountDownTimer ticks; idle(0) runs only the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Intent nextStarted() {
        // Each call consumes one started intent, in start order, and answers null once none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the screen the app started last, which must be of the given type. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        // Fails the test when the last started screen is of another type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String dialogText(int id) {
        // Reads only from the latest shown alert dialog, so a check must follow the action that
        // opened it.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(id)).getText().toString();
    }
}
