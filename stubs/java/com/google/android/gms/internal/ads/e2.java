// Stand-in for Google Mobile Ads' internal marker annotation (shrunk name com.google.android.gms.internal.ads.e2); it carries no data.
package com.google.android.gms.internal.ads;

public @interface e2 {
}
