// Stand-in for ExoPlayer 2's Timeline: named by Player.EventListener.
package com.google.android.exoplayer2;

public class Timeline {
}
