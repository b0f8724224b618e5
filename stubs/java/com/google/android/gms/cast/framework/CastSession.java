// Stand-in for the Cast framework's CastSession: a Session with a cast device, with its media client.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    private final RemoteMediaClient client = new RemoteMediaClient(this);

    CastSession() {
    }

    /** The media client of this session. */
    public RemoteMediaClient getRemoteMediaClient() {
        return client;
    }
}
