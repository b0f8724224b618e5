// Stand-in for Play Billing's buy request with extra params (shrunk name d.a.a.a.m): answers the buy intent bundle.
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class m implements Callable<Bundle> {
    private final b_2 client;
    private final j sku;
    private final String type;
    private final Bundle extras;

    public m(b_2 client, int apiVersion, j sku, String type, d_2 params, Bundle extras) {
        this.client = client;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    /**
     * apiVersion and params are ignored here, unlike Play Billing, which sends the api version
     * with the buy request.
     */
    @Override
    public Bundle call() {
        return client.buyBundle(sku.a(), type, extras);
    }
}
