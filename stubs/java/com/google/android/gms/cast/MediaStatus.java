// Stand-in for the Cast SDK's MediaStatus: the device's player state.
package com.google.android.gms.cast;

public class MediaStatus {
    /** Player state: 1 idle, 2 playing, 3 paused, 4 buffering. */
    public final int playerState;

    public MediaStatus(int playerState) {
        this.playerState = playerState;
    }
}
