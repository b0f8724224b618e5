// Stand-in for Play Billing's plain buy request (shrunk name d.a.a.a.o): answers the buy intent bundle.
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class o implements Callable<Bundle> {
    private final b_2 client;
    private final j sku;
    private final String type;

    public o(b_2 client, j sku, String type) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.buyBundle(sku.a(), type, null);
    }
}
