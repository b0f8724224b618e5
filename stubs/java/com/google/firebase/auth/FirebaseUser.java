// Stand-in for Firebase Auth's FirebaseUser (shrunk name d.c.c.j.n, its thin alias); the signed-in user is d.c.c.j.z.s.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
