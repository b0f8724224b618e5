// Stand-in for Play Billing's consume timeout (shrunk name d.a.a.a.d0): tells the listener the consume timed out.
package d.a.a.a;

public class d0 implements Runnable {
    private final g listener;
    private final f params;

    public d0(g listener, f params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(u.k, params.a);
    }
}
