// Stand-in for Google Mobile Ads' request-holder modifier (shrunk name d.c.b.b.i.a.wy): changes a jz in place.
package d.c.b.b.i.a;

public interface wy {
    void a(jz adRequestHolder);
}
