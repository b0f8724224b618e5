// Stand-in for the Cast framework's OptionsProvider (shrunk name d.c.b.b.d.n.e): the class the manifest names, asked for the cast options.
package d.c.b.b.d.n;

import android.content.Context;

import java.util.List;

public interface e {
    /** Additional session providers. */
    List<q> a(Context context);

    /** The cast options. */
    c_2 b(Context context);
}
