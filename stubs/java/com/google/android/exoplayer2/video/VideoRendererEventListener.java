// Stand-in for ExoPlayer 2's VideoRendererEventListener: video renderer events, as VideoExoActivity implements them.
package com.google.android.exoplayer2.video;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface VideoRendererEventListener {
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onDroppedFrames(int count, long elapsedMs);

    void onRenderedFirstFrame(Surface surface);

    void onVideoInputFormatChanged(Format format);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoEnabled(DecoderCounters counters);

    void onVideoDisabled(DecoderCounters counters);
}
