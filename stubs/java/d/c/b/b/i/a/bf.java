// Stand-in for Google Mobile Ads' JavaScript engine (shrunk name d.c.b.b.i.a.bf): registers message handlers and sends messages.
package d.c.b.b.i.a;

import org.json.JSONObject;

public interface bf {
    void b(String event, s1 handler);

    void b(String event, JSONObject message);
}
