// Stand-in for Play Billing's SKU details timeout (shrunk name d.a.a.a.b0): tells the listener the query timed out.
package d.a.a.a;

public class b0 implements Runnable {
    private final k listener;

    public b0(k listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.b(u.k, null);
    }
}
