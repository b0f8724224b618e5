// Stand-in for Play services' Google sign-in API client: holds the sign-in options it was built with.
package d.c.b.b.b.a.c.c;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInClient {
    /** The sign-in options. */
    public final GoogleSignInOptions F;

    public SignInClient(GoogleSignInOptions options) {
        this.F = options;
    }
}
