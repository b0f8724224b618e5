// Stand-in for a Google Mobile Ads internal adapter-listener type (shrunk name com.google.android.gms.internal.ads.zd0); only its type is used, by o10.
package com.google.android.gms.internal.ads;

public interface zd0 {
}
