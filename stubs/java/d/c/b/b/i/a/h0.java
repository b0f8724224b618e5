// Stand-in for Google Mobile Ads' native ad callback (shrunk name d.c.b.b.i.a.h0): receives o0's response on the main thread.
package d.c.b.b.i.a;

public interface h0 {
    void a(t7 response);
}
