// Stand-in for the Cast framework's internal remote interface that the SessionManager's castStateSource answers the cast state through.
package com.google.android.gms.cast.framework;

import android.os.RemoteException;

public interface CastStateSource {
    /** The cast state: 1 no device, 2 not connected, 3 connecting, 4 connected. */
    int getCastState() throws RemoteException;
}
