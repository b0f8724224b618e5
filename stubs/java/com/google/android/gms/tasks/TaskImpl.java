// Stand-in for Play services' Task implementation: completes once with a result or an exception and tells its queued listeners.
package com.google.android.gms.tasks;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TaskImpl<T> extends Task<T> {
    /** The completion listeners waiting for this task. */
    public final ListenerQueue<T> listenerQueue = new ListenerQueue<>();
    private boolean complete;
    private T result;
    private Exception exception;

    @Override
    public synchronized boolean isSuccessful() {
        // This stub has no cancelled state, while Play services' Task also reports a cancelled
        // task as unsuccessful.
        return complete && exception == null;
    }

    public void setResult(T value) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
    }

    public void setException(Exception error) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = error;
        }
        listenerQueue.flush(this);
    }

    /** Tells the queued listeners if the task has already completed. */
    public void flushIfComplete() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    /** Drops its listeners when the activity stops. */
    public static class TaskOnStopCallback extends LifecycleCallback {
        private final List<WeakReference<OnCompleteListenerWrapper<?>>> listeners = new ArrayList<>();

        public TaskOnStopCallback(LifecycleFragment fragment) {
            fragment.addCallback("TaskOnStopCallback", this);
        }

        public synchronized void addListener(OnCompleteListenerWrapper<?> listener) {
            listeners.add(new WeakReference<OnCompleteListenerWrapper<?>>(listener));
        }

        @Override
        public void onStop() {
            synchronized (this) {
                for (WeakReference<OnCompleteListenerWrapper<?>> ref : listeners) {
                    OnCompleteListenerWrapper<?> listener = ref.get();
                    if (listener != null) {
                        listener.cancel();
                    }
                }
                listeners.clear();
            }
        }
    }
}
