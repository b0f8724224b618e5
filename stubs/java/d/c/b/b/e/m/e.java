// Stand-in for Play services' GoogleApiClient (shrunk name d.c.b.b.e.m.e): built with APIs and their options, holds one client per API.
package d.c.b.b.e.m;

import android.content.Context;

import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import d.c.b.b.e.b_2;
import d.c.b.b.e.m.l.g;

public final class e {
    private final Context context;
    private final Map<Api.ClientKey<?>, Object> clients;

    private e(Context context, Map<Api.ClientKey<?>, Object> clients) {
        this.context = context;
        this.clients = clients;
    }

    /** getContext. */
    public Context e() {
        return context;
    }

    /** getClient. */
    @SuppressWarnings("unchecked")
    public <C> C a(Api.ClientKey<C> key) {
        C client = (C) clients.get(key);
        if (client == null) {
            throw new IllegalArgumentException("Appropriate Api was not requested.");
        }
        return client;
    }

    /** OnConnectionFailedListener. */
    public interface c_2 {
        void a(b_2 connectionResult);
    }

    /** Builder. */
    public static final class a {
        /** Auto-manage client id. */
        public int i;
        /** Connection failure listener. */
        public c_2 j;
        /** The activity that auto-manages the client. */
        public g h;
        private final Context context;
        private final Map<Api<?>, Object> apis = new LinkedHashMap<>();

        public a(Context context) {
            this.context = context;
        }

        /** addApi with options. */
        public <O> a a(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        /** build. */
        @SuppressWarnings("unchecked")
        public e a() {
            Map<Api.ClientKey<?>, Object> clients = new HashMap<>();
            for (Map.Entry<Api<?>, Object> entry : apis.entrySet()) {
                Api<Object> api = (Api<Object>) entry.getKey();
                clients.put(api.key, api.buildClient(context, entry.getValue()));
            }
            return new e(context, clients);
        }
    }
}
