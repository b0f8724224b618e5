// Stand-in for the Cast framework's load request (shrunk name d.c.b.b.d.n.r.k): the media, its options and the session to send them over; also its result.
package d.c.b.b.d.n.r;

import com.google.android.gms.cast.MediaInfo;

import d.c.b.b.d.g;
import d.c.b.b.d.n.n;

public class k {
    final f client;
    final n session;
    final MediaInfo mediaInfo;
    final g options;
    /** 0 once sent; any other value is the code it failed with. */
    final int statusCode;
    final String statusMessage;

    public k(f client, n session, MediaInfo mediaInfo, g options) {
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

    k(int statusCode, String statusMessage) {
        this.client = null;
        this.session = null;
        this.mediaInfo = null;
        this.options = null;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
