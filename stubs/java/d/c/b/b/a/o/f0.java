// Stand-in for a Google Mobile Ads internal type (shrunk name d.c.b.b.a.o.f0) that the native ad task o0 hands to its loader; only its type is used.
package d.c.b.b.a.o;

public class f0 {
}
