/*
 * Finishes the helper's activity and every activity below it in the same task, then starts
 * MainActivity from the helper's context.
 */
package app.billing;

import android.content.Intent;

import com.branevan.tvlatino.MainActivity;

public class RestartMainRunnable implements Runnable {

    public final BillingHelper billing;

    public RestartMainRunnable(BillingHelper billing) {
        this.billing = billing;
    }

    @Override
    public void run() {
        billing.activity.finishAffinity();
        Intent mainIntent = new Intent(billing.context, MainActivity.class);
        billing.context.startActivity(mainIntent);
    }

}
