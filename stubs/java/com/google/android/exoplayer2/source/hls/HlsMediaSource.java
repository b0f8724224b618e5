// Stand-in for ExoPlayer 2's HlsMediaSource: an HLS link, fetched like ExtractorMediaSource's (alias of it).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public class HlsMediaSource extends ExtractorMediaSource {
    /**
     * One request for the link; no HLS playlist or segment parsing here.
     */
    public HlsMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory, int minLoadableRetryCount,
                          Handler eventHandler, Object eventListener) {
        super(uri, dataSourceFactory, new DefaultExtractorsFactory(), minLoadableRetryCount, eventHandler,
                eventListener, null, 0, null);
    }
}
