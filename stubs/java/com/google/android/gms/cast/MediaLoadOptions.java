// Stand-in for the Cast SDK's MediaLoadOptions: whether to autoplay, from where, at what rate.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaLoadOptions {
    public final boolean autoplay;
    public final long playPosition;
    public final double playbackRate;

    /**
     * Drops the track ids, custom data and credentials, which the Cast SDK's MediaLoadOptions
     * keeps.
     */
    public MediaLoadOptions(boolean autoplay, long playPosition, double playbackRate, long[] activeTrackIds, JSONObject customData,
             String credentials, String credentialsType, String extra) {
        if (playPosition < 0) {
            throw new IllegalArgumentException("playPosition must not be negative");
        }
        if (playbackRate <= 0) {
            throw new IllegalArgumentException("playbackRate must be positive");
        }
        this.autoplay = autoplay;
        this.playPosition = playPosition;
        this.playbackRate = playbackRate;
    }
}
