// Stand-in for ExoPlayer 2's TrackSelectionArray: named by Player.EventListener.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
