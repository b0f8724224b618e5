// Stand-in for ExoPlayer 2's DefaultTrackSelector: handed to the player; no track choice is made here.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
