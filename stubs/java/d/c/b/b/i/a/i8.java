// Stand-in for Google Mobile Ads' background task base (shrunk name d.c.b.b.i.a.i8): c() does the work, b() stops it.
package d.c.b.b.i.a;

public abstract class i8 {
    public abstract void b();

    public abstract void c();
}
