// Stand-in for Play services' Task implementation (shrunk name d.c.b.b.l.a0): completes once with a result or an exception and tells its queued listeners.
package d.c.b.b.l;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import d.c.b.b.e.m.l.h;

public final class a0<T> extends g<T> {
    /** The completion listeners waiting for this task. */
    public final ListenerQueue<T> b = new ListenerQueue<>();
    private boolean complete;
    private T result;
    private Exception exception;

    @Override
    public synchronized boolean d() {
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
        b.flush(this);
    }

    public void setException(Exception error) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = error;
        }
        b.flush(this);
    }

    /** Tells the queued listeners if the task has already completed. */
    public void f() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.flush(this);
    }

    /** TaskOnStopCallback: drops its listeners when the activity stops. */
    public static class a extends LifecycleCallback {
        private final List<WeakReference<r<?>>> listeners = new ArrayList<>();

        public a(h fragment) {
            fragment.addCallback("TaskOnStopCallback", this);
        }

        public synchronized void a(r<?> listener) {
            listeners.add(new WeakReference<r<?>>(listener));
        }

        @Override
        public void onStop() {
            synchronized (this) {
                for (WeakReference<r<?>> ref : listeners) {
                    r<?> listener = ref.get();
                    if (listener != null) {
                        listener.cancel();
                    }
                }
                listeners.clear();
            }
        }
    }
}
