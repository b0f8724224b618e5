// Stand-in for the Cast framework's remote cast-state interface (shrunk name d.c.b.b.d.n.n0) that the SessionManager's field a answers through.
package d.c.b.b.d.n;

import android.os.RemoteException;

public interface n0 {
    /** The cast state: 1 no device, 2 not connected, 3 connecting, 4 connected. */
    int C0() throws RemoteException;
}
