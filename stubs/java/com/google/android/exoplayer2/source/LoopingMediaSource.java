// Stand-in for ExoPlayer 2's LoopingMediaSource: plays another source's link again (same request as that source).
package com.google.android.exoplayer2.source;

public class LoopingMediaSource extends ExtractorMediaSource {
    public LoopingMediaSource(ExtractorMediaSource childSource) {
        super(childSource.uri, childSource.dataSourceFactory);
    }
}
