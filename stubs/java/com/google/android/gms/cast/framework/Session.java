// Stand-in for the Cast framework's Session: a connection to a device.
package com.google.android.gms.cast.framework;

public class Session {
    private boolean connected = true;

    Session() {
    }

    public boolean isConnected() {
        return connected;
    }

    void end() {
        connected = false;
    }
}
