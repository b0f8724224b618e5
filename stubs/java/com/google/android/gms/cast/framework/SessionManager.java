// Stand-in for the Cast framework's SessionManager: holds the current session and tells its listeners when one starts or ends.
package com.google.android.gms.cast.framework;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SessionManager {
    /** The framework's logger. */
    public static final class Logger {
        public static void w(Throwable e, String format, Object... args) {
            Log.w("SessionManager", String.format(Locale.ROOT, format, args), e);
        }
    }

    private CastSession current;
    private final List<SessionManagerListener> listeners = new ArrayList<>();
    private final List<Class<? extends Session>> kinds = new ArrayList<>();

    /** Cast state: 4 while a device is connected, 1 (no device) otherwise. */
    public final CastStateSource castStateSource = () -> current != null ? 4 : 1;

    SessionManager() {
    }

    /** The current cast session, or null. */
    public CastSession getCurrentCastSession() {
        return current;
    }

    /**
     * A null listener or class throws IllegalArgumentException here, unlike the Cast SDK, which
     * throws NullPointerException. The Cast SDK also allows this call only on the main thread, and
     * this stub checks no thread.
     */
    public void addSessionManagerListener(SessionManagerListener listener, Class<? extends Session> kind) {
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

    /**
     * The Cast SDK allows removing only on the main thread, and this stub allows any thread.
     */
    public void removeSessionManagerListener(SessionManagerListener listener, Class<? extends Session> kind) {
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
        CastSession session = new CastSession();
        String sessionId = UUID.randomUUID().toString();
        for (SessionManagerListener listener : listenersFor(session)) {
            listener.onSessionStarting(session);
        }
        current = session;
        for (SessionManagerListener listener : listenersFor(session)) {
            listener.onSessionStarted(session, sessionId);
        }
    }

    void end() {
        CastSession session = current;
        if (session == null) {
            return;
        }
        for (SessionManagerListener listener : listenersFor(session)) {
            listener.onSessionEnding(session);
        }
        session.end();
        current = null;
        for (SessionManagerListener listener : listenersFor(session)) {
            listener.onSessionEnded(session, 0);
        }
    }

    // A copy, so a listener may remove itself while being told.
    private List<SessionManagerListener> listenersFor(Session session) {
        List<SessionManagerListener> out = new ArrayList<>();
        for (int i = 0; i < listeners.size(); i++) {
            if (kinds.get(i).isInstance(session)) {
                out.add(listeners.get(i));
            }
        }
        return out;
    }
}
