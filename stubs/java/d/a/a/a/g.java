// Stand-in for Play Billing's ConsumeResponseListener (shrunk name d.a.a.a.g): told the result of a consume.
package d.a.a.a;

public interface g {
    void a(e billingResult, String purchaseToken);
}
