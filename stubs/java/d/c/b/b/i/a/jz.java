// Stand-in for Google Mobile Ads' ad request holder (shrunk name d.c.b.b.i.a.jz): l is the network message o2 resets.
package d.c.b.b.i.a;

public class jz {
    public nz l;
}
