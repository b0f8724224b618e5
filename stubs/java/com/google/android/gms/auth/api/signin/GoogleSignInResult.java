// Stand-in for Play services' GoogleSignInResult: the sign-in status and the account, null when it failed.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult {
    public final Status status;
    public final GoogleSignInAccount signInAccount;

    public GoogleSignInResult(Status status, GoogleSignInAccount signInAccount) {
        this.status = status;
        this.signInAccount = signInAccount;
    }
}
