// Stand-in for Play services' GoogleApiClient: built with APIs and their options, holds one client per API.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GoogleApiClient {
    private final Context context;
    private final Map<Api.ClientKey<?>, Object> clients;

    private GoogleApiClient(Context context, Map<Api.ClientKey<?>, Object> clients) {
        this.context = context;
        this.clients = clients;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <C> C getClient(Api.ClientKey<C> key) {
        C client = (C) clients.get(key);
        if (client == null) {
            throw new IllegalArgumentException("Appropriate Api was not requested.");
        }
        return client;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public static final class Builder {
        /** The id of the auto-managed client. */
        public int clientId;
        /** Told of a connection failure. */
        public OnConnectionFailedListener connectionFailedListener;
        /** The activity that auto-manages the client. */
        public LifecycleActivity lifecycleActivity;
        private final Context context;
        private final Map<Api<?>, Object> apis = new LinkedHashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        @SuppressWarnings("unchecked")
        public GoogleApiClient build() {
            // With no API added, this stub builds a client that holds none, while Play services'
            // build() throws IllegalArgumentException.
            Map<Api.ClientKey<?>, Object> clients = new HashMap<>();
            for (Map.Entry<Api<?>, Object> entry : apis.entrySet()) {
                Api<Object> api = (Api<Object>) entry.getKey();
                clients.put(api.key, api.buildClient(context, entry.getValue()));
            }
            return new GoogleApiClient(context, clients);
        }
    }
}
