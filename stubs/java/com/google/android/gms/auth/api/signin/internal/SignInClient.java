// Stand-in for Play services' Google sign-in API client: holds the sign-in options it was built with.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInClient {
    public final GoogleSignInOptions signInOptions;

    public SignInClient(GoogleSignInOptions signInOptions) {
        this.signInOptions = signInOptions;
    }
}
