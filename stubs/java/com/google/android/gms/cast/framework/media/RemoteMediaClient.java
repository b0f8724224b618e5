// Stand-in for the Cast framework's RemoteMediaClient: loads media on the session's device and reports its status to listeners.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.Session;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    /** What the media client tells its listeners; onStatusUpdated() is "the status changed", the others go unnamed here. */
    public interface Listener {
        void a();

        void b();

        void onStatusUpdated();

        void d();

        void e();

        void f();
    }

    /** The session the client's requests travel over. */
    public final Session session;

    private final List<Listener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaInfo media;
    private MediaStatus status;

    public RemoteMediaClient(Session session) {
        this.session = session;
    }

    /** Whether requests can be sent: the session is still connected. */
    public boolean q() {
        return session.isConnected();
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** A result that failed at once with the given status code. */
    public static MediaLoadRequest failedResult(int statusCode, String statusMessage) {
        return new MediaLoadRequest(statusCode, statusMessage);
    }

    /**
     * The device takes the media; once it has started (posted on the main looper) the status is
     * playing, or paused when the load options say not to autoplay.
     */
    public MediaLoadRequest send(final MediaLoadRequest request) {
        if (!request.session.isConnected()) {
            return failedResult(17, "The session is not connected");
        }
        media = request.mediaInfo;
        final boolean autoplay = request.options == null || request.options.autoplay;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A later load or the end of the session overtakes this one.
                if (media == request.mediaInfo && q()) {
                    status = new MediaStatus(autoplay ? 2 : 3);
                    for (Listener listener : new ArrayList<>(listeners)) {
                        listener.onStatusUpdated();
                    }
                }
            }
        });
        return request;
    }

    /** The media status, or null before anything has played. */
    public MediaStatus getMediaStatus() {
        return status;
    }

    /** The media the device has loaded, or null. */
    public MediaInfo loadedMedia() {
        return media;
    }
}
