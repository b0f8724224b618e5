// Stand-in for ExoPlayer 2's TrackGroupArray: named by Player.EventListener.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
