// Stand-in for ExoPlayer 2's DecoderCounters: named by VideoRendererEventListener.
package com.google.android.exoplayer2.decoder;

public class DecoderCounters {
}
