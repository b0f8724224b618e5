// Stand-in for Google Mobile Ads' RewardedVideoAdListener (shrunk name d.c.b.b.a.q.a): i0 loaded, c(int) failed, E opened, y started, A completed, a(w5) rewarded, C closed, D left the app.
package d.c.b.b.a.q;

import ads.internal.overlay.w5;

public interface a {
    void A();

    void C();

    void D();

    void E();

    void a(w5 reward);

    void c(int errorCode);

    void i0();

    void y();
}
