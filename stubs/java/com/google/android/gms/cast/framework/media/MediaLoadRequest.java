// Stand-in for the Cast framework's internal media load request: the media, its options and the session to send them over; also its result.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.framework.Session;

public class MediaLoadRequest {
    final RemoteMediaClient client;
    final Session session;
    final MediaInfo mediaInfo;
    final MediaLoadOptions options;
    /** 0 once sent; any other value is the code it failed with. */
    final int statusCode;
    final String statusMessage;

    public MediaLoadRequest(RemoteMediaClient client, Session session, MediaInfo mediaInfo, MediaLoadOptions options) {
        if (mediaInfo == null) {
            throw new IllegalArgumentException("mediaInfo must not be null");
        }
        this.client = client;
        this.session = session;
        this.mediaInfo = mediaInfo;
        this.options = options;
        this.statusCode = 0;
        this.statusMessage = null;
    }

    MediaLoadRequest(int statusCode, String statusMessage) {
        this.client = null;
        this.session = null;
        this.mediaInfo = null;
        this.options = null;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
