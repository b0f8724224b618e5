// Stand-in for Play Billing's BillingClient under its shrunk name d.a.a.a.a: a thin alias of com.android.billingclient.api.BillingClient.
package d.a.a.a;

import com.android.billingclient.api.BillingClient;

public abstract class a extends BillingClient {
}
