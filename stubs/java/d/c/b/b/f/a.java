// Stand-in for Play services' IObjectWrapper (shrunk name d.c.b.b.f.a): a binder interface wrapping an object.
package d.c.b.b.f;

import android.os.IInterface;

public interface a extends IInterface {
}
