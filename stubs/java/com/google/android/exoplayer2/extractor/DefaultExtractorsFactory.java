// Stand-in for ExoPlayer 2's DefaultExtractorsFactory: handed to ExtractorMediaSource; no container parsing here.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
    public DefaultExtractorsFactory() {
    }
}
