// Stand-in for Google Mobile Ads' listenable future (shrunk name com.google.android.gms.internal.ads.ec): a result that arrives later.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public interface ec<V> extends Future<V> {
}
