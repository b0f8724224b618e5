// Stand-in for ExoPlayer 2's Format: a media format, named by VideoRendererEventListener.
package com.google.android.exoplayer2;

public class Format {
}
