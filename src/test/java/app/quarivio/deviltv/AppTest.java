package app.quarivio.deviltv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import app.quarivio.deviltv.utils.StoreData;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mediaserver.MediaServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the stand-in media server and a fresh app state for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        MediaServer.start();
        // Only this test's calls remain, so requested() cannot match an earlier test's traffic.
        MediaServer.requests.clear();
        // StoreData is a singleton; clearing it keeps stored settings from carrying over between
        // tests.
        StoreData.store = null;
        // Night mode is process-wide, and the theme test changes it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Robolectric quits the last test's Picasso threads: build Picasso anew, and do the
        // host's part that a device does at start, creating the manifest's Picasso provider
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("app.quarivio.deviltv.com.squareup.picasso");
    }

    /**
     * Runs the main looper, moving the host's clock on (for animations and ExoPlayer's retries),
     * until the condition holds, for up to ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall time, because idleFor moves only the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; the server saw " + MediaServer.requests);
            }
            // The pause gives network and Picasso threads time to post their results to the main
            // looper.
            Thread.sleep(20);
        }
    }

    protected static boolean requested(String pathAndQuery) {
        // This is a prefix match, so a path given without a query matches whatever query follows
        // it.
        return MediaServer.requests.stream().anyMatch(r -> r.startsWith(pathAndQuery));
    }

    /** Starts the activity that the last one started, as the system would. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checks the target class first, so a wrong screen fails here instead of being built.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        return controller.setup().get();
    }
}
