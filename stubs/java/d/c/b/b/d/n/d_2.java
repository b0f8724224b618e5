// Stand-in for the Cast framework's CastSession (shrunk name d.c.b.b.d.n.d): the session class n under its other name.
package d.c.b.b.d.n;

public class d_2 extends n {
    d_2() {
    }
}
