// Stand-in for Play services' completion listener wrapper: calls an OnCompleteListener on its executor unless cancelled.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class OnCompleteListenerWrapper<T> {
    private final Executor executor;
    private final Object lock = new Object();
    private OnCompleteListener<T> listener;

    public OnCompleteListenerWrapper(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void onComplete(final Task<T> task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                OnCompleteListener<T> current;
                synchronized (lock) {
                    current = listener;
                }
                if (current != null) {
                    current.onComplete(task);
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
