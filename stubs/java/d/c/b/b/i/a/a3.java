// Stand-in for Google Mobile Ads' ad request parcel (shrunk name d.c.b.b.i.a.a3): the values o0 copies into an error response.
package d.c.b.b.i.a;

public class a3 {
    public Object d;
    public Object j;
}
