// Stand-in for Play Billing's PurchasesUpdatedListener (shrunk name d.a.a.a.i): told how a billing flow ended.
package d.a.a.a;

import java.util.List;

public interface i {
    void a(e billingResult, List<h> purchases);
}
