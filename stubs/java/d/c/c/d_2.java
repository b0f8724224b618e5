// Stand-in for FirebaseException (shrunk name d.c.c.d_2): an exception carrying a message.
package d.c.c;

public class d_2 extends Exception {
    public d_2(String message) {
        super(message);
    }
}
