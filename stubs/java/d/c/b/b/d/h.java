// Stand-in for the Cast SDK's MediaMetadata (shrunk name d.c.b.b.d.h): a media type and a bundle of keyed values.
package d.c.b.b.d;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class h {
    /** Value types: 1 = string. */
    private static final Map<String, Integer> KEY_TYPES = new HashMap<>();

    static {
        KEY_TYPES.put("com.google.android.gms.cast.metadata.TITLE", 1);
        KEY_TYPES.put("com.google.android.gms.cast.metadata.SUBTITLE", 1);
    }

    public final Bundle c_4 = new Bundle();
    private final int mediaType;

    public h(int mediaType) {
        this.mediaType = mediaType;
    }

    /** Checks that a known key holds values of the given type. */
    public static void a(String key, int type) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("null and empty keys are not allowed");
        }
        Integer known = KEY_TYPES.get(key);
        if (known != null && known != type) {
            throw new IllegalArgumentException("Value for " + key + " must be of type " + known);
        }
    }
}
