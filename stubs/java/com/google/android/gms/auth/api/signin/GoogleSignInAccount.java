// Stand-in for Play services' GoogleSignInAccount: the signed-in Google account, carrying its id token.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    public final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }
}
