// Stand-in for ExoPlayer 2's DefaultBandwidthMeter: handed to the track selection and data source factories.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
    public DefaultBandwidthMeter() {
    }
}
