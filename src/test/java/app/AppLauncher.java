/*
 * Runs one Robolectric test that walks at most ten screens. For each it prints the activity's
 * class, title and visible text, then waits up to five seconds for the next start request and
 * launches it through TestSupport. It stops when no request comes.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.branevan.tvlatino.MainActivity;

import java.time.Duration;

/**
 * The README's start command (mvn test -Dtest=AppLauncher), not part of the test run: starts the
 * API stand-in, launches MainActivity and follows each screen that opens, printing its activity
 * and the text it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        TestSupport.startServer();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int screen = 0; screen < 10 && activity != null; screen++) {
            StringBuilder text = new StringBuilder();
            collect(activity.getWindow().getDecorView(), text);
            System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"" + text);
            Intent next = null;
            // Each round sleeps 100 ms of real time for AsyncTask threads, then idles the main
            // looper for 500 ms so their results and posted work run. A screen that starts nothing
            // within five seconds ends the walk.
            long end = System.currentTimeMillis() + 5000;
            while (next == null && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            activity = next == null ? null : TestSupport.launch(next);
        }
    }

    public static void collect(View view, StringBuilder text) {
        // Visits views depth-first in child order. isShown drops views that are hidden themselves
        // or sit under a hidden parent, and empty texts are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            text.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
