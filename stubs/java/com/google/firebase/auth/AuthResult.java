// Stand-in for Firebase Auth's AuthResult: the result of a sign-in, holding the user.
package com.google.firebase.auth;

public final class AuthResult {
    public final FirebaseUser user;

    public AuthResult(FirebaseUser user) {
        this.user = user;
    }
}
