// Stand-in for Play services' OnCompleteListener (shrunk name d.c.b.b.l.c_2): told when a Task completes.
package d.c.b.b.l;

public interface c_2<T> {
    void a(g<T> task);
}
