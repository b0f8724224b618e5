// Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory: opens a link over HTTP(S) with its user agent;
// a response outside 2xx fails with "Response code: N".
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpDataSourceFactory {
    private static final int TIMEOUT_MS = 8000;

    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    /** Requests the link; returns on a 2xx answer, throws otherwise. */
    public void open(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("User-Agent", userAgent);
            // Only the status is checked; ExoPlayer's data source also reads the body.
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("Response code: " + code);
            }
        } finally {
            connection.disconnect();
        }
    }
}
