// Stand-in for Play services' completion listener wrapper (shrunk name d.c.b.b.l.r): calls an OnCompleteListener on its executor unless cancelled.
package d.c.b.b.l;

import java.util.concurrent.Executor;

public final class r<T> {
    private final Executor executor;
    private final Object lock = new Object();
    private c_2<T> listener;

    public r(Executor executor, c_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void onComplete(final g<T> task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                c_2<T> current;
                synchronized (lock) {
                    current = listener;
                }
                if (current != null) {
                    current.a(task);
                }
            }
        });
    }

    void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}
