// Stand-in for Play Billing's SkuDetails (shrunk name d.a.a.a.j): a SKU's JSON details.
package d.a.a.a;

import org.json.JSONObject;

public class j {
    public final JSONObject b;

    public j(JSONObject details) {
        b = details;
    }

    /** SKU id. */
    public String a() {
        return b.optString("productId");
    }

    /** Item type. */
    public String b() {
        return b.optString("type");
    }

    /** Package name; empty when not given. */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + b;
    }
}
