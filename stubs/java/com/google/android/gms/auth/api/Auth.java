// Stand-in for Play services' Auth: the Google sign-in API and its client key.
package com.google.android.gms.auth.api;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInClient;
import com.google.android.gms.common.api.Api;

public final class Auth {
    public static final Api.ClientKey<SignInClient> CLIENT_KEY_GOOGLE_SIGN_IN = new Api.ClientKey<>();
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<GoogleSignInOptions>(CLIENT_KEY_GOOGLE_SIGN_IN) {
        @Override
        public Object buildClient(Context context, GoogleSignInOptions options) {
            return new SignInClient(options != null ? options : GoogleSignInOptions.DEFAULT_SIGN_IN);
        }
    };

    private Auth() {
    }
}
