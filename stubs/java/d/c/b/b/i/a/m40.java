// Stand-in for a Google Mobile Ads internal monitor type (shrunk name d.c.b.b.i.a.m40) that o0 hands to its loader; only its type is used.
package d.c.b.b.i.a;

public class m40 {
}
