// Stand-in for ExoPlayer 2's DefaultLoadControl: the buffering policy handed to the player (nothing to tune here).
package com.google.android.exoplayer2;

public class DefaultLoadControl {
    public DefaultLoadControl() {
    }
}
