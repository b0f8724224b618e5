// Stand-in for Play Billing's BillingFlowParams (shrunk name d.a.a.a.d_2): what a billing flow buys, and its options.
package d.a.a.a;

import java.util.ArrayList;

public class d_2 {
    /** Obfuscated account id. */
    public String a;
    /** Account id. */
    public String b;
    /** SKU being replaced. */
    public String c;
    /** Purchase token of the SKU being replaced. */
    public String d;
    /** Obfuscated profile id. */
    public String e;
    /** Proration mode. */
    public int f;
    /** SKU details to buy. */
    public ArrayList<j> g;
    /** VR purchase flow. */
    public boolean h;

    public d_2(ArrayList<j> skuDetails) {
        g = skuDetails;
    }
}
