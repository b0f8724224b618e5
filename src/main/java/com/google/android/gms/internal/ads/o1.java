/*
 * Given a bf engine, passes it an s1 under /nativeAdPreProcess that holds a new pc future. It then
 * passes the params, with ads_id added from the m1, under a preProcessJsonGmsg name and returns
 * the future unfinished.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class o1 implements qb {
    public final m1 a;
    public final JSONObject b;

    public o1(m1 adContext, JSONObject params) {
        this.a = adContext;
        this.b = params;
    }

    @Override
    public final ec a(Object obj) throws JSONException {
        bf engine = (bf) obj;
        m1 adContext = this.a;
        JSONObject params = this.b;
        // Changes the shared params object itself, so ads_id stays in it after this call.
        params.put("ads_id", adContext.h);
        pc future = new pc();
        engine.b("/nativeAdPreProcess", new s1(adContext, engine, future));
        engine.b("google.afma.nativeAds.preProcessJsonGmsg", params);
        return future;
    }
}
