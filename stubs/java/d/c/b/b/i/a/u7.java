// Stand-in for Google Mobile Ads' ad request holder (shrunk name d.c.b.b.i.a.u7): request parcel, configuration and the values o0 copies.
package d.c.b.b.i.a;

public class u7 {
    public a3 a;
    public e3 b;
    public Object d;
    public Object f;
    public Object h;
    public Object i;
}
