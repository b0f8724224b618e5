// Stand-in for Google Mobile Ads' AdRequest (shrunk name d.c.b.b.a.c_2) and its Builder (c_2.a); failLoads makes every load answer "no fill".
package d.c.b.b.a;

import ads.internal.overlay.AdRequestParcel;

public final class c_2 {
    // Set by a test to make loads fail; read when each load answers.
    public static boolean failLoads = false;

    public final AdRequestParcel a;

    private c_2(AdRequestParcel request) {
        this.a = request;
    }

    public static final class a {
        public c_2 a() {
            return new c_2(new AdRequestParcel());
        }
    }
}
