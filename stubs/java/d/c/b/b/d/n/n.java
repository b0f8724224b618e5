// Stand-in for the Cast framework's Session / CastSession (shrunk names d.c.b.b.d.n.n and d_2): a connection to a device, with its media client.
package d.c.b.b.d.n;

import d.c.b.b.d.n.r.f;

public class n {
    private boolean connected = true;
    private final f client = new f(this);

    n() {
    }

    /** The media client of this session. */
    public f c() {
        return client;
    }

    public boolean isConnected() {
        return connected;
    }

    void end() {
        connected = false;
    }
}
