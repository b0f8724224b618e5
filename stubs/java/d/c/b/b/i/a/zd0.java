// Stand-in for a Google Mobile Ads internal adapter-listener type (shrunk name d.c.b.b.i.a.zd0); only its type is used, by o10.
package d.c.b.b.i.a;

public interface zd0 {
}
