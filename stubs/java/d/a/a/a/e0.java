// Stand-in for Play Billing's consume request (shrunk name d.a.a.a.e0): removes the held purchase, tells the listener.
package d.a.a.a;

import java.util.concurrent.Callable;

public class e0 implements Callable<Void> {
    private final b_2 client;
    private final f params;
    private final g listener;

    public e0(b_2 client, f params, g listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final String token = params.a;
        final e result;
        // This stub answers from its held purchases, while Play Billing asks the Play Store
        // service.
        if (client.code() != 0) {
            result = b_2.result(client.code(), "Consume failed.");
        } else if (client.consume(token)) {
            result = b_2.result(0, "");
        } else {
            result = b_2.result(8, "Item not owned.");
        }
        client.post(() -> listener.a(result, token));
        return null;
    }
}
