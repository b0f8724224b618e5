package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * What the tests share: the API stand-in, started once, and waiting for the app's AsyncTasks,
 * which run on real threads and report on the main looper.
 */
public class TestSupport {

    public static void startServer() {
        ApiServer.start();
    }

    /** Runs the main looper, and lets time pass, until the condition holds (at most 15 s). */
    public static void waitFor(BooleanSupplier condition) {
        // Measured in wall time, since idleFor advances only the looper's simulated clock.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep lets background threads progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its Intent. */
    public static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda hand out the Intent; getNextStartedActivity
        // removes it, so each Intent is returned once.
        waitFor(() -> (found[0] = app.getNextStartedActivity()) != null);
        return found[0];
    }

    /** Creates, starts and resumes the activity an Intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The Intent must name a component; an implicit one has none and fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup() takes the activity through create, start, resume and visible.
        return controller.setup().get();
    }
}
