// Stand-in for Play Billing's Purchase (shrunk name d.a.a.a.h): a purchase's JSON data, and the result of a purchases query.
package d.a.a.a;

import org.json.JSONObject;

import java.util.List;

public class h {
    /** Purchase data: productId, orderId, purchaseToken. */
    public final JSONObject c;

    public h(JSONObject data) {
        c = data;
    }

    /** Purchases query result: the purchases held (null on error) and the result. */
    public static class a {
        public final List<h> a;
        public final e b;

        public a(e result, List<h> purchases) {
            a = purchases;
            b = result;
        }
    }
}
