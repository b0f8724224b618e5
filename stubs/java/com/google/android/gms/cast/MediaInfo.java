// Stand-in for the Cast SDK's MediaInfo: the content id (the stream link), stream type, MIME type and metadata sent to the device.
package com.google.android.gms.cast;

import d.c.b.b.d.h;

import java.util.List;

public class MediaInfo {
    public final String contentId;
    /** Stream type: 1 buffered, 2 live. */
    public int c_4;
    /** MIME type. */
    public String d_4;
    public h e_3;

    public MediaInfo(String contentId, int streamType, String contentType, h metadata, long streamDuration,
                     List<?> mediaTracks, Object textTrackStyle, String customData, List<?> adBreaks,
                     List<?> adBreakClips, String entity) {
        if (contentId == null) {
            throw new IllegalArgumentException("content ID cannot be null");
        }
        this.contentId = contentId;
        this.c_4 = streamType;
        this.d_4 = contentType;
        this.e_3 = metadata;
    }
}
