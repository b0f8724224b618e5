// Stand-in for Play Billing's ProxyBillingActivity: the purchase screen; the user pays only for a purchase a test set, else backs out.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) {
            String purchase = BillingClient.takeTestPurchase();
            if (purchase == null) {
                receiver.send(1, null); // USER_CANCELED
            } else {
                Bundle data = new Bundle();
                data.putString("purchaseData", purchase);
                receiver.send(0, data);
            }
        }
        // Unlike Play Billing's, this screen shows no UI and finishes at once.
        finish();
    }
}
