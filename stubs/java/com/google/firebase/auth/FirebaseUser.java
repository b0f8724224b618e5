// Stand-in for Firebase Auth's FirebaseUser; the signed-in user is com.google.firebase.auth.internal.FirebaseUserImpl.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
