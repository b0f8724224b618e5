// Stand-in for Google Mobile Ads' async function (shrunk name com.google.android.gms.internal.ads.qb): turns an input into a result that arrives later.
package com.google.android.gms.internal.ads;

import org.json.JSONException;

public interface qb {
    ec a(Object input) throws JSONException;
}
