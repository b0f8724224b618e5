// Stand-in for a Google Mobile Ads internal client type (shrunk name d.c.b.b.i.a.cu) that o0 hands to its loader; only its type is used.
package d.c.b.b.i.a;

public class cu {
}
