// Stand-in for the Cast framework's SessionManagerListener (shrunk name d.c.b.b.d.n.p): what the session manager tells about sessions.
package d.c.b.b.d.n;

public interface p {
    /** Starting. */
    void a(n session);

    /** Started, with its session id. */
    void a(n session, String sessionId);

    /** Failed to start. */
    void b(n session, int error);

    /** Ending. */
    void b(n session);

    /** Ended. */
    void c(n session, int error);

    /** Resuming, with its session id. */
    void b(n session, String sessionId);

    /** Resumed. */
    void a(n session, boolean wasSuspended);

    /** Failed to resume. */
    void a(n session, int error);

    /** Suspended. */
    void d(n session, int reason);
}
