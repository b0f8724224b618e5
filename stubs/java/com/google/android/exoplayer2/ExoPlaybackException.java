// Stand-in for ExoPlayer 2's ExoPlaybackException: a playback failure; source errors carry the IOException and its message.
package com.google.android.exoplayer2;

import java.io.IOException;

public class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;

    public final int type;

    ExoPlaybackException(int type, IOException cause) {
        super(cause.getMessage(), cause);
        this.type = type;
    }

    public IOException getSourceException() {
        // There is no type check here, unlike ExoPlayer, which throws unless type is TYPE_SOURCE.
        return (IOException) getCause();
    }
}
