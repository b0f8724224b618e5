/*
 * Runs a one-item purchase and records it on a server. a(e) consumes any leftover "inapp"
 * purchases, then, on response code 0, requests details for an "inapp" SKU. b(e, List) picks the
 * details whose id equals sku and starts the purchase screen through ProxyBillingActivity. a(e,
 * List) looks for sku among the stored purchases and consumes them again, and each consume reports
 * to a(e, String), which sends a SubscriptionInfo through AdRemovalStoreTask; that task's result
 * returns to doSuccessfulPurchaseStuff. billingClient must be assigned before any of these run,
 * because every path dereferences it.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.branevan.tvlatino.R;

import d.a.a.a.b0;
import d.a.a.a.d0;
import d.a.a.a.d_2;
import d.a.a.a.e;
import d.a.a.a.e0;
import d.a.a.a.g;
import d.a.a.a.h;
import d.a.a.a.i;
import d.a.a.a.j;
import d.a.a.a.k;
import d.a.a.a.l;
import d.a.a.a.m;
import d.a.a.a.o;
import d.a.a.a.u;
import d.a.a.a.z;

import app.model.SubscriptionInfo;
import app.net.AdRemovalStoreTask;
import app.net.ResultMarker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Acts as the listener for the billing callbacks a(e), b(e, List), a(e, String) and a(e, List),
 * and as the ResultMarker for the store task, so one instance carries a purchase from the details
 * query to the server record.
 */
public class BillingHelper implements i, d.a.a.a.c_2, k, g, ResultMarker {

    /**
     * Both views are hidden or updated only by doSuccessfulPurchaseStuff, after the server has
     * stored the purchase.
     */
    public TextView messageView;
    public LinearLayout layout;
    /**
     * Sent to the server in SubscriptionInfo and also used as the single entry of the details
     * query in a(e).
     */
    public String userId;

    /**
     * Holds the last non-null details list that b received with code 0, and is kept for reference
     * only.
     */
    public List<j> skuDetailsList;

    /**
     * Passed into SubscriptionInfo when a consumed purchase is reported to the server.
     */
    public String sessionToken = "";
    /**
     * Set by consumePurchases and read later by a(e, String), so it holds whichever purchase's
     * order id was written last.
     */
    public String orderId = "";

    public Context context;
    public Activity activity;
    /**
     * Matched against each details id in b and against each purchase's "productId" in a(e, List).
     */
    public String sku;

    /**
     * Cast to b_2 wherever the code needs the connection-state check, scheduling or result
     * reporting.
     */
    public d.a.a.a.a billingClient;

    /**
     * Only stores its arguments and does not create or connect the billing client, so
     * billingClient must be set separately.
     */
    public BillingHelper(Context con, String token, LinearLayout layout, TextView msg, Activity activity, String userId) {
        context = con;
        sessionToken = token;
        this.layout = layout;
        this.messageView = msg;
        this.activity = activity;
        this.userId = userId;
    }

    /**
     * Codes 0 and 1 return silently, while 4, 6, 3 and -3 toast their own strings and any other
     * code toasts the generic error with the code appended. The input is always returned
     * unchanged, so callers can switch on it. For example, 7 shows "... código: 7" and returns 7,
     * and the callers do nothing further because they act only on 0.
     */
    public final int handleResponseCode(int responseCode) {
        String message;

        switch (responseCode) {
            case 0: { //CUando es cero la respuesta es exitosa
                return 0;
            }
            case 1: { //BillingResponse.USER_CANCELED
                return 1;
            }
            case 4: {
                message = context.getString(R.string.PAGOS_MENSAJE_ITEM_UNAVAILABLE);
                break;
            }
            case 6: {
                message = context.getString(R.string.PAGOS_MENSAJE_ERROR);
                break;
            }
            case 3: {
                message = context.getString(R.string.PAGOS_MENSAJE_BILLING_UNAVAILABLE);
                break;
            }
            case -3: {
                message = context.getString(R.string.PAGOS_MENSAJE_SERVICE_TIMEOUT);
                break;
            }
            default: {
                message = context.getString(R.string.PAGOS_MENSAJE_ERROR) + " código: " + responseCode;
                break;
            }

        }
        // Reached for every code except 0 and 1, so each non-zero, non-cancel result shows exactly
        // one long toast.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        return responseCode;
    }

    // Consulta los detalles del SKU
    @Override
    public void a(e billingResult) {
        //Antes de empezar se consumen todas las compras pendientes

        consumePurchases();

        // consumePurchases has already run above, so leftover purchases are consumed even when
        // this check fails and the toast is shown.
        if (!billingClient.a()) {
            String message = context.getString(R.string.PAGOS_MENSAJE_VERSIÓN_NO_COMPATIBLE);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<String> skuList = new ArrayList<> ();
        skuList.add(userId);
        // Only code 0 continues, and any other code ends here after the toast from
        // handleResponseCode.
        switch(handleResponseCode(billingResult.a)) {
            case 0: {
                ArrayList<String> skus = new ArrayList<>(skuList);
                d.a.a.a.b_2 client = (d.a.a.a.b_2) billingClient;
                e queryResult;
                // If client.a() is false, u.j is passed straight to b along with a null list.
                if (!client.a()) {
                    queryResult = u.j;
                } else if (TextUtils.isEmpty("inapp")) {
                    d.c.b.b.i.k.b_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    queryResult = u.f;
                } else {
                    // z receives this helper as its listener, and a non-null return ends this
                    // method, so the details come back through that listener. The timeout is 30000
                    // ms.
                    if (client.a(new z(client, "inapp", skus, null, this), 30000L, new b0(this)) != null) {
                        return;
                    }
                    queryResult = client.b();
                }
                // When the request could not go out, this result is fed to b with a null list. b
                // then shows the no-details toast only if the code is 0.
                b(queryResult, null);
            }
        }
    }

    /**
     * With code 0 and a list, stores the list, picks the first entry whose a() equals sku, and
     * launches the purchase for that one item. Every problem found before the launch ends in
     * client.a(launchResult). A null list with code 0 shows the no-details toast instead.
     */
    @Override
    public void b(e billingResult, List<j> skuDetailsList) {
        int message;

        if (handleResponseCode(billingResult.a) == 0) {
            if (skuDetailsList != null) {
                this.skuDetailsList = skuDetailsList;
                j skuDetails = null;
                // The first match wins. If nothing matches, skuDetails stays null and the null
                // check below throws.
                for (j details : skuDetailsList) {
                    if (sku.equals(details.a())) {
                        skuDetails = details;
                        break;
                    }
                }
                ArrayList<j> skuList = new ArrayList<> ();
                skuList.add(skuDetails);
                if (skuList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                for (j details : skuList) {
                    // Thrown when no details entry had an id equal to sku. The exception is not
                    // caught here.
                    if (details == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (skuList.size() > 1) {
                    j firstDetails = skuList.get(0);
                    String type = firstDetails.b();
                    for (j details : skuList) {
                        if (!type.equals(details.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = firstDetails.c();
                    if (TextUtils.isEmpty(packageName)) {
                        for (j details : skuList) {
                            if (!TextUtils.isEmpty(details.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    } else {
                        for (j details : skuList) {
                            if (!packageName.equals(details.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                }
                // Only g (the SKU list) is filled, and every other field is cleared to null, 0 or
                // false. The extras checks below therefore add no account, profile, proration, vr,
                // replace or old-token keys.
                d_2 flowParams = new d_2(null);
                flowParams.a = null;
                flowParams.b = null;
                flowParams.e = null;
                flowParams.c = null;
                flowParams.d = null;
                flowParams.f = 0;
                flowParams.g = skuList;
                flowParams.h = false;
                //Launch the dialog
                d.a.a.a.b_2 client = (d.a.a.a.b_2) this.billingClient;
                // context is cast directly, so constructing the helper with a non-Activity context
                // makes this line throw ClassCastException.
                Activity launchActivity = (Activity) context;
                e launchResult;
                // Each branch below that logs a problem sets launchResult, and all of them reach
                // client.a(launchResult) at the end. The successful launch returns early instead.
                if (client.a()) {
                    ArrayList<j> flowSkus = new ArrayList<>();
                    flowSkus.addAll(flowParams.g);
                    j firstSku = flowSkus.get(0);
                    String skuType = firstSku.b();
                    // A "subs" item needs client.h to be true, otherwise u.l is reported. "inapp"
                    // items skip this check.
                    if (skuType.equals("subs") && !client.h) {
                        d.c.b.b.i.k.b_2.b("BillingClient", "Current client doesn't support subscriptions.");
                        launchResult = u.l;
                    } else {
                        // Always false here because flowParams.c is null, so the client.i check
                        // never fires and o is the non-extras callable.
                        boolean replacesSku = flowParams.c != null;
                        if (replacesSku && !client.i) {
                            d.c.b.b.i.k.b_2.b("BillingClient",
                                    "Current client doesn't support subscriptions update.");
                            launchResult = u.m;
                        } else {
                            boolean allHavePackageName = true;
                            for (j details : flowParams.g) {
                                if (details.c().isEmpty()) {
                                    allHavePackageName = false;
                                    break;
                                }
                            }
                            // With all the other flow fields cleared, this equals
                            // allHavePackageName. For example, an item whose c() is non-empty
                            // makes it true, and the launch then needs client.j, otherwise u.g is
                            // reported.
                            boolean hasExtraParams = flowParams.h || flowParams.b != null || flowParams.a != null
                                    || flowParams.e != null || flowParams.f != 0 || allHavePackageName;
                            if (hasExtraParams && !client.j) {
                                d.c.b.b.i.k.b_2.b("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                launchResult = u.g;
                            } else {
                                String skuString = "";
                                // Builds a comma-separated string from each SKU's toString, used
                                // only in the log lines. For example, two entries give "A, B".
                                for (int index = 0; index < flowSkus.size(); index++) {
                                    skuString = skuString + flowSkus.get(index);
                                    if (index < flowSkus.size() - 1) {
                                        skuString = skuString.concat(", ");
                                    }
                                }
                                d.c.b.b.i.k.b_2.a("BillingClient",
                                        "Constructing buy intent for " + skuString + ", item type: " + skuType);
                                Callable callable;
                                // When client.j is true, a Bundle of extras goes into m. Otherwise
                                // l or o is used, depending on replacesSku.
                                if (client.j) {
                                    Bundle extras = new Bundle();
                                    extras.putString("playBillingLibraryVersion", client.b);
                                    if (flowParams.f != 0) {
                                        extras.putInt("prorationMode", flowParams.f);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        extras.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.e)) {
                                        extras.putString("obfuscatedProfileId", flowParams.e);
                                    }
                                    if (flowParams.h) {
                                        extras.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        extras.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d)) {
                                        extras.putString("oldSkuPurchaseToken", flowParams.d);
                                    }
                                    // enablePendingPurchases is added only when both client.l and
                                    // client.p are true.
                                    if (client.l && client.p) {
                                        extras.putBoolean("enablePendingPurchases", true);
                                    }
                                    // The details token is read from the first SKU's JSON, and the
                                    // key is added only when it is non-empty.
                                    if (!firstSku.b.optString("skuDetailsToken").isEmpty()) {
                                        extras.putString("skuDetailsToken", firstSku.b.optString("skuDetailsToken"));
                                    }
                                    if (!TextUtils.isEmpty(firstSku.c())) {
                                        extras.putString("skuPackageName", firstSku.c());
                                    }
                                    if (!TextUtils.isEmpty(client.r)) {
                                        extras.putString("accountName", client.r);
                                    }
                                    // Every SKU after the first is passed by id under
                                    // "additionalSkus". With the single item built here, this
                                    // branch is skipped.
                                    if (flowSkus.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(flowSkus.size() - 1);
                                        for (int index = 1; index < flowSkus.size(); index++) {
                                            additionalSkus.add(flowSkus.get(index).a());
                                        }
                                        extras.putStringArrayList("additionalSkus", additionalSkus);
                                    }
                                    // Gives 9 when client.l is true, otherwise 7 if h is set,
                                    // otherwise 6. Because h is false here, the result is always 9
                                    // or 6.
                                    int apiVersion = client.l ? 9 : flowParams.h ? 7 : 6;
                                    callable = new m(client, apiVersion, firstSku, skuType, flowParams, extras);
                                } else {
                                    callable = replacesSku ? new l(client, flowParams, firstSku)
                                            : new o(client, firstSku, skuType);
                                }
                                // The callable is submitted with a 5000 ms limit, and this thread
                                // then blocks up to 5000 ms on the result. A slow reply therefore
                                // lands in the TimeoutException branch.
                                Future future = client.a(callable, 5000L, null);
                                try {
                                    Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = d.c.b.b.i.k.b_2.a(buyBundle, "BillingClient");
                                    String debugMessage = d.c.b.b.i.k.b_2.b(buyBundle, "BillingClient");
                                    // A non-zero code is wrapped with its debug message and handed
                                    // to client.a. The method returns without a toast, because no
                                    // toast is shown on this path.
                                    if (responseCode != 0) {
                                        d.c.b.b.i.k.b_2.b("BillingClient",
                                                "Unable to buy item, Error response code: " + responseCode);
                                        e.a resultBuilder = e.a();
                                        resultBuilder.a = responseCode;
                                        resultBuilder.b = debugMessage;
                                        client.a(resultBuilder.a());
                                        return;
                                    }
                                    // Starts ProxyBillingActivity, passing the client's result
                                    // receiver together with the BUY_INTENT from the bundle. The
                                    // outcome of the purchase reaches this helper only through
                                    // those callbacks.
                                    Intent intent = new Intent(launchActivity, ProxyBillingActivity.class);
                                    intent.putExtra("result_receiver", client.s);
                                    intent.putExtra("BUY_INTENT",
                                            (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                                    launchActivity.startActivity(intent);
                                    return;
                                } catch (TimeoutException | CancellationException ex) {
                                    d.c.b.b.i.k.b_2.b("BillingClient",
                                            "Time out while launching billing flow: ; for sku: " + skuString
                                                    + "; try to reconnect");
                                    launchResult = u.k;
                                } catch (Exception ex) {
                                    d.c.b.b.i.k.b_2.b("BillingClient",
                                            "Exception while launching billing flow: ; for sku: " + skuString
                                                    + "; try to reconnect");
                                    launchResult = u.j;
                                }
                            }
                        }
                    }
                } else {
                    launchResult = u.j;
                }
                // Here the outcome is handed to client.a, and no toast is shown for these codes in
                // this method.
                client.a(launchResult);
            } else {
                // Reached when code 0 comes with a null list, for example after the unscheduled
                // query in a(e).
                message = R.string.PAGOS_MENSAJE_NO_SKUDETAILSLIST;
                Toast.makeText(context, context.getString(message), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads the "inapp" purchases synchronously. On code 0, it issues one consume request per
     * purchase, each with a 30000 ms limit. If the client check fails, or scheduling returns null,
     * a(e, String) is called at once with u.j or client.b(). A non-zero code or an empty list does
     * nothing.
     */
    public final void consumePurchases() {
        h.a purchasesResult = this.billingClient.a("inapp");
        e billingResult = purchasesResult.b;
        int responseCode = billingResult.a;
        if(responseCode==0)
        {
            List<h> purchasesList = purchasesResult.a;
            if (purchasesList!=null && purchasesList.size()>0)
            {
                for (h purchase: purchasesResult.a)
                {
                    // The token comes from the purchase JSON's "token" key, and "purchaseToken" is
                    // used when that key is absent.
                    String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    d.a.a.a.f params = new d.a.a.a.f(null);
                    params.a = purchaseToken;
                    d.a.a.a.b_2 client = (d.a.a.a.b_2) this.billingClient;
                    if (!client.a()) {
                        a(u.j, params.a);
                    } else if (client.a(new e0(client, params, this), 30000L, new d0(this, params)) == null) {
                        a(client.b(), params.a);
                    }
                    // Written after the consume request has been issued, so a callback for one
                    // purchase may read the order id of a later purchase in the loop.
                    orderId = purchase.c.optString("orderId");
                }
            }
        }
    }

    /**
     * Called once per consume. On code 0, it builds a SubscriptionInfo from orderId, sessionToken,
     * userId and the stored decrypted token, then sends it asynchronously. Any other code is
     * logged and nothing is sent.
     */
    @Override
    public void a(e billingResult, String purchaseToken) {
        if(billingResult.a == 0)
        {
            Log.i("Pagos", "Token de Compra consumida");
            System.out.println("////////////////////////// Token de Compra consumida");
            // The amount is fixed at 7.99 for every recorded purchase, whatever the item.
            double amount = 7.99;

            String note = new TokenDecryptor().readDecryptedToken(context);

            SubscriptionInfo subscriptionInfo = new SubscriptionInfo(orderId, sessionToken, userId, amount);
            subscriptionInfo.token = note;

            AdRemovalStoreTask storeAdRemovalTask = new AdRemovalStoreTask();
            // Setting this helper as listener routes the task's outcome to
            // doSuccessfulPurchaseStuff.
            storeAdRemovalTask.listener = this;
            storeAdRemovalTask.execute(new SubscriptionInfo[]{subscriptionInfo});
        }
        else {
            Log.i("Pagos", "Error al consumir compra, responseCode: "+billingResult.a);
            System.out.println("////////////////////////// Error al consumir compra, responseCode: "+billingResult.a);
        }
    }

    /**
     * The purchases argument is not used. The "inapp" list is read again, and the helper looks for
     * an entry whose "productId" equals sku. The result only changes the log line, and
     * consumePurchases runs in both cases. Non-zero codes stop after handleResponseCode, and code
     * 1 stops silently.
     */
    @Override
    public void a(e billingResult, List<h> purchases) {
        switch(handleResponseCode(billingResult.a)) {
            case 0: {
                boolean encontrado = false;
                h.a purchasesResult = this.billingClient.a("inapp");
                List<h> purchasesList = purchasesResult.a;

                if(purchasesList!=null && !purchasesList.isEmpty())
                {
                    for (h purchase: purchasesResult.a)
                    {
                        String productId = purchase.c.optString("productId");
                        if(productId.equals(sku))
                        {
                            encontrado = true;
                            break;
                        }
                    }
                }

                if(encontrado)
                {
                    Log.i("Pagos", "Compra encontrada en servidor");
                    System.out.println("////////////////////////// Compra encontrada en servidor");
                } else {
                    Log.i("Pagos", "Compra no encontrada posible hacker");
                    System.out.println("////////////////////////// Compra no encontrada posible hacker");
                }
                // Consuming here starts the a(e, String) path that records the purchase on the
                // server.
                consumePurchases();
                break;
            }
        }
    }

    /**
     * A stored purchase hides the plans, shows the final message and restarts the app at
     * MainActivity, whose check then finds the purchase.
     */
    @Override
    public void doSuccessfulPurchaseStuff(boolean stored) {
        // When stored is false, only a toast is shown, and the plans layout stays visible, so the
        // user can try again.
        if (stored) {
            layout.setVisibility(View.GONE);
            messageView.setText("Gracias por tu compra, la publicidad fue quitada. La aplicación se reiniciará.");
            // The 3000 ms delay on the main looper keeps the thank-you text visible before
            // RestartMainRunnable closes the task and reopens MainActivity.
            new Handler(Looper.getMainLooper()).postDelayed(new RestartMainRunnable(this), 3000);
        } else {
            Toast.makeText(context, "No se pudo registrar la compra, por favor intente más tarde", Toast.LENGTH_LONG).show();
        }
    }
}
