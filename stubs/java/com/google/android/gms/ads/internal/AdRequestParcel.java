// Stand-in for Google Mobile Ads' internal form of an ad request (AdRequest's requestParcel): the builder sets no targeting, so it carries nothing.
package com.google.android.gms.ads.internal;

public final class AdRequestParcel {
}
