/*
 * Runs the q0 loader through s8.a and waits up to 60 seconds for a t7 result, then posts a p0
 * built from it through u8.h. b() can cancel the pending load from another thread, because the
 * future is stored under lock h. If no result arrives, c() builds a t7 that carries an error code
 * and settings copied from the u7 request, so a response is posted in every case.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@e2
public final class o0 extends i8 {
    public final e3 e;
    public final h0 adCallback;
    public final q0 g;
    /**
     * Lock that keeps b() from reading i while c() is storing it.
     */
    public final Object h = new Object();
    public Future<t7> i;
    public final u7 f;

    public o0(Context context, d.c.b.b.a.o.f0 manager, u7 adRequest, cu client, h0 adCallback, m40 monitor) {
        ea contextHelper = new ea(context);
        q0 loader = new q0(context, manager, contextHelper, client, adRequest, monitor);
        this.f = adRequest;
        this.e = adRequest.b;
        this.adCallback = adCallback;
        this.g = loader;
    }

    @Override
    public final void b() {
        synchronized (this.h) {
            // i stays null until c() has started the load, so cancelling before then does nothing.
            if (this.i != null) {
                this.i.cancel(true);
            }
        }
    }

    @Override
    public final void c() {
        t7 nativeAdData;
        int errorCode;
        try {
            synchronized (this.h) {
                this.i = s8.a(this.g);
            }
            // The wait runs outside the lock, so b() can still take the lock and cancel during the
            // 60000 ms wait.
            nativeAdData = this.i.get(60000L, TimeUnit.MILLISECONDS);
            errorCode = -2;
        } catch (TimeoutException e) {
            AdsLogger.error("Timed out waiting for native ad.");
            // Cancels with interruption so the loader stops once the timeout is reached; code 2 is
            // then reported.
            this.i.cancel(true);
            errorCode = 2;
            nativeAdData = null;
        } catch (ExecutionException | InterruptedException | CancellationException e) {
            nativeAdData = null;
            errorCode = 0;
        }
        if (nativeAdData == null) {
            // Without a loaded ad, build a response that carries the error code and the request's settings.
            u7 request = this.f;
            a3 requestParcel = request.a;
            e3 config = this.e;
            e3 requestConfig = request.b;
            nativeAdData = new t7(requestParcel.d, null, null, errorCode, null, null, config.n_2, config.m, requestParcel.j, false, null,
                    null, null, null, null, config.k, request.d, config.i, request.f, config.p, config.q, request.h, null, null, null, null,
                    requestConfig.H, requestConfig.I, null, null, config.P, request.i, requestConfig.T, false, requestConfig.V, null,
                    requestConfig.X, requestConfig.Y);
        }
        u8.h.post(new p0(this, nativeAdData));
    }
}
