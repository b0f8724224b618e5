// Stand-in for Play services' GoogleSignInOptionsExtensionParcelable: a sign-in options extension of some type.
package com.google.android.gms.auth.api.signin.internal;

public final class GoogleSignInOptionsExtensionParcelable {
    public final int type;

    public GoogleSignInOptionsExtensionParcelable(int type) {
        this.type = type;
    }
}
