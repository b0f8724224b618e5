// Stand-in for Play Billing's buy request replacing a SKU (shrunk name d.a.a.a.l): answers the buy intent bundle.
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class l implements Callable<Bundle> {
    private final b_2 client;
    private final d_2 params;
    private final j sku;

    public l(b_2 client, d_2 params, j sku) {
        this.client = client;
        this.params = params;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        Bundle extras = new Bundle();
        extras.putString("skuToReplace", params.c);
        return client.buyBundle(sku.a(), sku.b(), extras);
    }
}
