// Stand-in for Play Billing's SKU details request (shrunk name d.a.a.a.z): builds details for the SKUs asked, tells the listener.
package d.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class z implements Callable<Void> {
    private final b_2 client;
    private final String type;
    private final List<String> skus;
    private final String packageName;
    private final k listener;

    /** packageName: the package the SKUs belong to; null for none. */
    public z(b_2 client, String type, List<String> skus, String packageName, k listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.packageName = packageName;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        int code = client.code();
        List<j> details = null;
        if (code == 0) {
            details = new ArrayList<>();
            for (String sku : skus) {
                // The details are built here from each asked SKU id, with no price and the id's
                // underscores as spaces for title, unlike Play Billing, which fetches them from
                // Play.
                JSONObject json = new JSONObject()
                        .put("productId", sku)
                        .put("type", type)
                        .put("title", sku.replace('_', ' '));
                if (packageName != null) {
                    json.put("packageName", packageName);
                }
                details.add(new j(json));
            }
        }
        final e result = b_2.result(code, code == 0 ? "" : "SKU details query failed.");
        final List<j> answer = details;
        client.post(() -> listener.b(result, answer));
        return null;
    }
}
