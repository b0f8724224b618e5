// Stand-in for Play Billing's client implementation (shrunk name d.a.a.a.b_2): connects, queries, launches flows and consumes.
package d.a.a.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/** Work runs on a background thread; every listener is called on the main looper. */
public class b_2 extends a {

    /** Library version sent with buy intents. */
    public final String b = "stand-in";
    /** Features the service reports once connected: subscriptions, subscription updates, extra buy params, api 9. */
    public boolean h;
    public boolean i;
    public boolean j;
    public boolean l;
    /** Pending purchases enabled by the builder. */
    public final boolean p;
    /** Account name sent with buy intents; none. */
    public String r;
    /** Gets the purchase screen's result and hands it to the purchases-updated listener. */
    public final ResultReceiver s;

    private final Context context;
    private final i listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "billing");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean connected;
    /** Item type of the flow last launched; its purchase is held under it. */
    private volatile String flowType = "inapp";

    public b_2(Context context, i listener, boolean pendingPurchases) {
        this.context = context;
        this.listener = listener;
        this.p = pendingPurchases;
        this.s = new ResultReceiver(main) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                finishFlow(resultCode, data == null ? null : data.getString("purchaseData"));
            }
        };
    }

    /**
     * Unlike Play Billing, which binds the Play Store billing service, this stub connects to
     * nothing. It reports OK on the main looper with every feature flag set.
     */
    @Override
    public void startConnection(final c_2 stateListener) {
        main.post(() -> {
            connected = true;
            h = true;
            i = true;
            j = true;
            l = true;
            stateListener.a(result(0, ""));
        });
    }

    @Override
    public boolean a() {
        return connected;
    }

    /**
     * Purchases come only from flows this client has finished, never from the Play Store as in
     * Play Billing.
     */
    @Override
    public h.a a(String skuType) {
        if (!a()) {
            return new h.a(u.j, null);
        }
        if (TextUtils.isEmpty(skuType)) {
            return new h.a(u.f, null);
        }
        if (code() != 0) {
            return new h.a(result(code(), "Query of purchases failed."), null);
        }
        synchronized (heldPurchases) {
            List<h> held = heldPurchases.get(skuType);
            return new h.a(result(0, ""), held == null ? new ArrayList<>() : new ArrayList<>(held));
        }
    }

    /** Runs task in the background; if it has not finished after timeoutMillis, cancels it and runs onTimeout. */
    public <T> Future<T> a(Callable<T> task, long timeoutMillis, final Runnable onTimeout) {
        final Future<T> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException ex) {
            return null;
        }
        main.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** The result for a request that could not be run. */
    public e b() {
        return connected ? result(6, "The request could not be run.") : u.j;
    }

    /** Ends a billing flow with result, no purchases. */
    public void a(final e result) {
        main.post(() -> listener.a(result, null));
    }

    // ---- used by the request classes of this package ----

    int code() {
        return responseCode;
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }

    static e result(int code, String message) {
        e.a builder = e.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }

    /** The answer to a buy request: a response code and, when OK, the intent of the purchase screen. */
    Bundle buyBundle(String sku, String type, Bundle extras) {
        Bundle bundle = new Bundle();
        int code = code();
        bundle.putInt("RESPONSE_CODE", code);
        if (code != 0) {
            bundle.putString("DEBUG_MESSAGE", "Buy request for " + sku + " failed.");
            return bundle;
        }
        flowType = type;
        Intent request = new Intent().putExtra("sku", sku).putExtra("type", type);
        if (extras != null) {
            request.putExtras(extras);
        }
        bundle.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, 0, request, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    /** Removes the held purchase with this token; false when none is held. */
    boolean consume(String purchaseToken) {
        synchronized (heldPurchases) {
            for (List<h> held : heldPurchases.values()) {
                for (Iterator<h> it = held.iterator(); it.hasNext(); ) {
                    if (purchaseToken.equals(it.next().c.optString("purchaseToken"))) {
                        it.remove();
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private void finishFlow(int resultCode, String purchaseData) {
        if (resultCode != 0 || purchaseData == null) {
            listener.a(result(resultCode, resultCode == 1 ? "User canceled." : "Purchase failed."), null);
            return;
        }
        h purchase;
        try {
            purchase = new h(new JSONObject(purchaseData));
        } catch (JSONException ex) {
            listener.a(result(6, "Unreadable purchase data."), null);
            return;
        }
        synchronized (heldPurchases) {
            List<h> held = heldPurchases.get(flowType);
            if (held == null) {
                held = new ArrayList<>();
                heldPurchases.put(flowType, held);
            }
            held.add(purchase);
        }
        List<h> purchases = new ArrayList<>();
        purchases.add(purchase);
        listener.a(result(0, ""), purchases);
    }
}
