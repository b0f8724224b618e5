// Stand-in for Play Billing's SkuDetailsResponseListener (shrunk name d.a.a.a.k): told the SKU details asked for.
package d.a.a.a;

import java.util.List;

public interface k {
    void b(e billingResult, List<j> skuDetailsList);
}
