// Stand-in for Play services' Api: names its client by a key and builds that client from the options given to GoogleApiClient.
package com.google.android.gms.common.api;

import android.content.Context;

public abstract class Api<O> {
    public final ClientKey<?> key;

    protected Api(ClientKey<?> key) {
        this.key = key;
    }

    public abstract Object buildClient(Context context, O options);

    /** Identifies one API's client. */
    public static final class ClientKey<C> {
    }
}
