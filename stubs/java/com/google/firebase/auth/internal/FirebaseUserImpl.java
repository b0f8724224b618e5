// Stand-in for Firebase Auth's user implementation: the signed-in user and its user info.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public final class FirebaseUserImpl extends FirebaseUser {
    public final UserInfoImpl userInfo;

    public FirebaseUserImpl(UserInfoImpl userInfo) {
        this.userInfo = userInfo;
    }
}
