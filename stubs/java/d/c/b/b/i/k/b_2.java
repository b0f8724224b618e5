// Stand-in for Play Billing's log helper (shrunk name d.c.b.b.i.k.b_2): reads a result Bundle's code and message; logs.
package d.c.b.b.i.k;

import android.os.Bundle;
import android.util.Log;

public final class b_2 {

    private b_2() {
    }

    /** The response code in bundle; 6 (error) when there is none. */
    public static int a(Bundle bundle, String tag) {
        // A bundle without RESPONSE_CODE gives 6 here, while Play Billing's helper takes a missing
        // code as 0.
        if (bundle == null || !bundle.containsKey("RESPONSE_CODE")) {
            Log.w(tag, "No response code in the result.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    /** The debug message in bundle; empty when there is none. */
    public static String b(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void a(String tag, String message) {
        Log.i(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}
