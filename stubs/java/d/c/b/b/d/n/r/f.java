// Stand-in for the Cast framework's RemoteMediaClient (shrunk name d.c.b.b.d.n.r.f): loads media on the session's device and reports its status to listeners.
package d.c.b.b.d.n.r;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;

import d.c.b.b.d.j;
import d.c.b.b.d.n.n;

import java.util.ArrayList;
import java.util.List;

public class f {
    /** What the media client tells its listeners; c() is "the status changed". */
    public interface b_2 {
        void a();

        void b();

        void c();

        void d();

        void e();

        void f();
    }

    /** The session the client's requests travel over. */
    public final n f;

    private final List<b_2> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaInfo media;
    private j status;

    public f(n session) {
        this.f = session;
    }

    /** Whether requests can be sent: the session is still connected. */
    public boolean q() {
        return f.isConnected();
    }

    public void a(b_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** A result that failed at once with the given status code. */
    public static k a(int statusCode, String statusMessage) {
        return new k(statusCode, statusMessage);
    }

    /**
     * The device takes the media; once it has started (posted on the main looper) the status is
     * playing, or paused when the load options say not to autoplay.
     */
    public k a(final k request) {
        if (!request.session.isConnected()) {
            return a(17, "The session is not connected");
        }
        media = request.mediaInfo;
        final boolean autoplay = request.options == null || request.options.autoplay;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A later load or the end of the session overtakes this one.
                if (media == request.mediaInfo && q()) {
                    status = new j(autoplay ? 2 : 3);
                    for (b_2 listener : new ArrayList<>(listeners)) {
                        listener.c();
                    }
                }
            }
        });
        return request;
    }

    /** The media status, or null before anything has played. */
    public j d() {
        return status;
    }

    /** The media the device has loaded, or null. */
    public MediaInfo loadedMedia() {
        return media;
    }
}
