// Stand-in for Play services' Task listener queue: holds completion listeners until the task completes, then tells each once.
package d.c.b.b.l;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue<T> {
    private final Queue<r<T>> listeners = new ArrayDeque<>();

    public synchronized void a(r<T> listener) {
        listeners.add(listener);
    }

    void flush(g<T> task) {
        while (true) {
            r<T> listener;
            synchronized (this) {
                listener = listeners.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
