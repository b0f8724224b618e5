// Stand-in for ExoPlayer 2's DefaultRenderersFactory: handed to the player; no decoders are built here.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
