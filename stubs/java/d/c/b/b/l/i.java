// Stand-in for Play services' TaskExecutors (shrunk name d.c.b.b.l.i): the main-thread executor.
package d.c.b.b.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i {
    /** MAIN_THREAD: runs each command on the main looper. */
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private i() {
    }
}
