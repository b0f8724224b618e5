// Stand-in for Play Billing's ConsumeParams (shrunk name d.a.a.a.f): the token of the purchase to consume.
package d.a.a.a;

public class f {
    public String a;

    public f(String purchaseToken) {
        a = purchaseToken;
    }
}
