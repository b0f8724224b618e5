// Stand-in for Play services' ConnectionResult (shrunk name d.c.b.b.e.b_2): a failed connection's outcome.
package d.c.b.b.e;

public final class b_2 {
}
