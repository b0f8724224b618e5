// Stand-in for the Cast SDK's MediaInfo: the content id (the stream link), stream type, MIME type and metadata sent to the device.
package com.google.android.gms.cast;

import java.util.List;

public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;

    public final String contentId;
    /** Stream type: 1 buffered, 2 live. */
    public int streamType;
    /** MIME type. */
    public String contentType;
    public MediaMetadata metadata;

    public MediaInfo(String contentId, int streamType, String contentType, MediaMetadata metadata, long streamDuration,
                     List<?> mediaTracks, Object textTrackStyle, String customData, List<?> adBreaks,
                     List<?> adBreakClips, String entity) {
        if (contentId == null) {
            throw new IllegalArgumentException("content ID cannot be null");
        }
        // The duration, tracks, custom data and ad breaks are dropped here.
        this.contentId = contentId;
        this.streamType = streamType;
        this.contentType = contentType;
        this.metadata = metadata;
    }
}
