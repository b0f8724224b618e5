// Stand-in for ExoPlayer 2's PlaybackParameters: named by Player.EventListener.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
