// Stand-in for Google Mobile Ads' settable future (shrunk name d.c.b.b.i.a.pc): a future completed by whoever holds it.
package d.c.b.b.i.a;

import java.util.concurrent.CompletableFuture;

public class pc<V> extends CompletableFuture<V> implements ec<V> {
}
