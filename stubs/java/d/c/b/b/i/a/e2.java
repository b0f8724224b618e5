// Stand-in for Google Mobile Ads' internal marker annotation (shrunk name d.c.b.b.i.a.e2); it carries no data.
package d.c.b.b.i.a;

public @interface e2 {
}
