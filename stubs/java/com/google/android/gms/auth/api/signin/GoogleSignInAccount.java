// Stand-in for Play services' GoogleSignInAccount: the signed-in Google account, carrying its id token.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    /** The id token. */
    public final String d_4;

    public GoogleSignInAccount(String idToken) {
        this.d_4 = idToken;
    }
}
