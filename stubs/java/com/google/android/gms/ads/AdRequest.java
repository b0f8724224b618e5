// Stand-in for Google Mobile Ads' AdRequest and its Builder; failLoads makes every load answer "no fill".
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.AdRequestParcel;

public final class AdRequest {
    // Set by a test to make loads fail; read when each load answers.
    public static boolean failLoads = false;

    public final AdRequestParcel requestParcel;

    private AdRequest(AdRequestParcel request) {
        this.requestParcel = request;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(new AdRequestParcel());
        }
    }
}
