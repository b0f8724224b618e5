// Stand-in for the Cast framework's SessionManager (shrunk name d.c.b.b.d.n.o): holds the current session and tells its listeners when one starts or ends.
package d.c.b.b.d.n;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class o {
    /** The framework's logger. */
    public static final class b {
        public static void a(Throwable e, String format, Object... args) {
            Log.w("SessionManager", String.format(Locale.ROOT, format, args), e);
        }
    }

    private d_2 current;
    private final List<p> listeners = new ArrayList<>();
    private final List<Class<? extends n>> kinds = new ArrayList<>();

    /** Cast state: 4 while a device is connected, 1 (no device) otherwise. */
    public final n0 a = () -> current != null ? 4 : 1;

    o() {
    }

    /** The current cast session, or null. */
    public d_2 a() {
        return current;
    }

    public void a(p listener, Class<? extends n> kind) {
        if (listener == null || kind == null) {
            throw new IllegalArgumentException("listener and session class must not be null");
        }
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) == listener && kinds.get(i) == kind) {
                return;
            }
        }
        listeners.add(listener);
        kinds.add(kind);
    }

    public void b(p listener, Class<? extends n> kind) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == listener && kinds.get(i) == kind) {
                listeners.remove(i);
                kinds.remove(i);
            }
        }
    }

    void start() {
        if (current != null) {
            end();
        }
        d_2 session = new d_2();
        String sessionId = UUID.randomUUID().toString();
        for (p listener : listenersFor(session)) {
            listener.a(session);
        }
        current = session;
        for (p listener : listenersFor(session)) {
            listener.a(session, sessionId);
        }
    }

    void end() {
        d_2 session = current;
        if (session == null) {
            return;
        }
        for (p listener : listenersFor(session)) {
            listener.b(session);
        }
        session.end();
        current = null;
        for (p listener : listenersFor(session)) {
            listener.c(session, 0);
        }
    }

    // A copy, so a listener may remove itself while being told.
    private List<p> listenersFor(n session) {
        List<p> out = new ArrayList<>();
        for (int i = 0; i < listeners.size(); i++) {
            if (kinds.get(i).isInstance(session)) {
                out.add(listeners.get(i));
            }
        }
        return out;
    }
}
