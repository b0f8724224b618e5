// Stand-in for Google Mobile Ads' listenable future (shrunk name d.c.b.b.i.a.ec): a result that arrives later.
package d.c.b.b.i.a;

import java.util.concurrent.Future;

public interface ec<V> extends Future<V> {
}
