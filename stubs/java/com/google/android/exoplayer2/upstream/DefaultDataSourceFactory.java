// Stand-in for ExoPlayer 2's DefaultDataSourceFactory: fetches links over HTTP with its user agent (alias of
// DefaultHttpDataSourceFactory).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory extends DefaultHttpDataSourceFactory {
    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        // The context and the bandwidth meter are ignored here.
        super(userAgent);
    }
}
