// Stand-in for Google Mobile Ads' AdListener (shrunk name d.c.b.b.a.a): a() closed, a(int) failed to load, c() left the app, d() opened, e() loaded, l() clicked.
package d.c.b.b.a;

public abstract class a {
    public abstract void a();

    public abstract void a(int errorCode);

    public abstract void c();

    public abstract void d();

    public abstract void e();

    public abstract void l();
}
