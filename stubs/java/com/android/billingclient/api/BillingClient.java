// Stand-in for Play Billing's BillingClient (also named d.a.a.a.a, a thin alias): builds the client; holds the store's purchases.
package com.android.billingclient.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import d.a.a.a.b_2;
import d.a.a.a.c_2;
import d.a.a.a.h;
import d.a.a.a.i;

/**
 * The store behind every client: nothing is bought unless a test sets a purchase, which the next billing
 * flow then completes. Purchases the store holds are kept by item type until consumed.
 */
public abstract class BillingClient {

    /** Purchases held, by item type ("inapp", "subs"). Filled only by a completed flow, emptied by consume. */
    protected static final Map<String, List<h>> heldPurchases = new HashMap<>();

    /** The response code queries, flows and consumes answer with (0 = OK). */
    protected static volatile int responseCode = 0;

    /** The purchase the next billing flow completes (JSON text); null: the user backs out. */
    private static String nextPurchase;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Test hook - only a test calls it. The next billing flow ends OK with this purchase, hands it to the
     * purchases-updated listener, and purchase queries return it until it is consumed. A null sku clears it.
     */
    public static void setTestPurchase(String sku, String orderId, String purchaseToken) {
        String json = null;
        if (sku != null) {
            try {
                json = new JSONObject()
                        .put("productId", sku)
                        .put("orderId", orderId)
                        .put("purchaseToken", purchaseToken)
                        .toString();
            } catch (JSONException ex) {
                throw new IllegalArgumentException(ex);
            }
        }
        synchronized (heldPurchases) {
            nextPurchase = json;
        }
    }

    /** Test hook: the response code the client's queries, flows and consumes answer with (0, OK, by default). */
    public static void setTestResponseCode(int code) {
        responseCode = code;
    }

    /** Takes the purchase the current flow completes, or null when none was set. */
    static String takeTestPurchase() {
        synchronized (heldPurchases) {
            String json = nextPurchase;
            nextPurchase = null;
            return json;
        }
    }

    /** True once the connection is set up. */
    public abstract boolean a();

    /** The purchases held of the given item type. */
    public abstract h.a a(String skuType);

    public abstract void startConnection(c_2 listener);

    public static final class Builder {
        private final Context context;
        private i listener;
        private boolean pendingPurchases;

        Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public Builder setListener(i listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Play Billing refuses to build without enablePendingPurchases(), but this stub builds
         * either way.
         */
        public d.a.a.a.a build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new b_2(context, listener, pendingPurchases);
        }
    }
}
