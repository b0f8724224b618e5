// Stand-in for Google Mobile Ads' MobileAds entry point (shrunk name ads.internal.overlay.y20): hands out rewarded video ads.
package ads.internal.overlay;

import android.content.Context;

public final class y20 {
    private static final y20 INSTANCE = new y20();

    public static y20 a() {
        return INSTANCE;
    }

    public b6 a(Context context) {
        return new b6();
    }
}
