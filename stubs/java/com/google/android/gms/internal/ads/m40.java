// Stand-in for a Google Mobile Ads internal monitor type (shrunk name com.google.android.gms.internal.ads.m40) that o0 hands to its loader; only its type is used.
package com.google.android.gms.internal.ads;

public class m40 {
}
