// Stand-in for Play services' Task (shrunk name d.c.b.b.l.g): an operation that completes once, successfully or not.
package d.c.b.b.l;

public abstract class g<T> {
    /** isSuccessful. */
    public abstract boolean d();
}
