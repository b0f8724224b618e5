// Stand-in for ExoPlayer 2's ExtractorMediaSource: a media link and the data source factory that fetches it.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.io.IOException;

public class ExtractorMediaSource {
    final Uri uri;
    final DefaultHttpDataSourceFactory dataSourceFactory;

    ExtractorMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public ExtractorMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory,
                                DefaultExtractorsFactory extractorsFactory, int minLoadableRetryCount,
                                Handler eventHandler, Object eventListener, String customCacheKey,
                                int continueLoadingCheckIntervalBytes, Object extra) {
        // The extractors, retry count, handler and listener are ignored here, unlike in ExoPlayer.
        this(uri, dataSourceFactory);
    }

    /** Requests the link; throws if it cannot be had. */
    public void load() throws IOException {
        dataSourceFactory.open(uri);
    }
}
