// Stand-in for Play services' Task listener queue: holds completion listeners until the task completes, then tells each once.
package com.google.android.gms.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue<T> {
    private final Queue<OnCompleteListenerWrapper<T>> listeners = new ArrayDeque<>();

    public synchronized void add(OnCompleteListenerWrapper<T> listener) {
        listeners.add(listener);
    }

    void flush(Task<T> task) {
        while (true) {
            OnCompleteListenerWrapper<T> listener;
            synchronized (this) {
                // Play services lets only one flush run at a time; several may run here.
                listener = listeners.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
