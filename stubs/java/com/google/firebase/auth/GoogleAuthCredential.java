// Stand-in for Firebase Auth's GoogleAuthCredential: a Google id token and access token.
package com.google.firebase.auth;

public final class GoogleAuthCredential {
    public final String idToken;
    public final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
