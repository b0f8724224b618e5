// Stand-in for Play Billing's BillingClientStateListener (shrunk name d.a.a.a.c_2): told when the connection is set up.
package d.a.a.a;

public interface c_2 {
    void a(e billingResult);
}
