// Stand-in for a Google Mobile Ads internal client type (shrunk name com.google.android.gms.internal.ads.cu) that o0 hands to its loader; only its type is used.
package com.google.android.gms.internal.ads;

public class cu {
}
