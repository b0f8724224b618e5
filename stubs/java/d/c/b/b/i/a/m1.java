// Stand-in for Google Mobile Ads' native ad context (shrunk name d.c.b.b.i.a.m1): holds the ads id o1 sends.
package d.c.b.b.i.a;

public class m1 {
    public String h;
}
