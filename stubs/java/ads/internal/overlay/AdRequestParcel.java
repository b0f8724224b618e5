// Stand-in for Google Mobile Ads' internal form of an ad request (the field a of d.c.b.b.a.c_2): the builder sets no targeting, so it carries nothing.
package ads.internal.overlay;

public final class AdRequestParcel {
}
