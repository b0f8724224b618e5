// Stand-in for Google Mobile Ads' JavaScript engine (shrunk name com.google.android.gms.internal.ads.bf): registers message handlers and sends messages.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface bf {
    void b(String event, s1 handler);

    void b(String event, JSONObject message);
}
