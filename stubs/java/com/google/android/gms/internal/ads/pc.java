// Stand-in for Google Mobile Ads' settable future (shrunk name com.google.android.gms.internal.ads.pc): a future completed by whoever holds it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class pc<V> extends CompletableFuture<V> implements ec<V> {
}
