// Stand-in for Google Mobile Ads' async function (shrunk name d.c.b.b.i.a.qb): turns an input into a result that arrives later.
package d.c.b.b.i.a;

import org.json.JSONException;

public interface qb {
    ec a(Object input) throws JSONException;
}
