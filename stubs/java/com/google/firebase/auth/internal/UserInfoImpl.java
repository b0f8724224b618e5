// Stand-in for Firebase Auth's user info: uid, display name, email, phone.
package com.google.firebase.auth.internal;

public final class UserInfoImpl {
    public final String uid;
    public final String displayName;
    public final String email;
    public final String phoneNumber;

    public UserInfoImpl(String uid, String displayName, String email, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }
}
