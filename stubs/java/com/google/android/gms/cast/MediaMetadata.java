// Stand-in for the Cast SDK's MediaMetadata: a media type and a bundle of keyed values.
package com.google.android.gms.cast;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class MediaMetadata {
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    /** Value types: 1 = string. */
    private static final Map<String, Integer> KEY_TYPES = new HashMap<>();

    static {
        KEY_TYPES.put(KEY_TITLE, 1);
        KEY_TYPES.put(KEY_SUBTITLE, 1);
    }

    public final Bundle values = new Bundle();
    private final int mediaType;

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    /** Checks that a known key holds values of the given type. */
    public static void checkKeyType(String key, int type) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("null and empty keys are not allowed");
        }
        // Only title and subtitle are typed here; the SDK knows many more keys.
        Integer known = KEY_TYPES.get(key);
        if (known != null && known != type) {
            throw new IllegalArgumentException("Value for " + key + " must be of type " + known);
        }
    }
}
