// Stand-in for Play services' Auth (shrunk name d.c.b.b.b.a.a): the Google sign-in API and its client key.
package d.c.b.b.b.a;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

import d.c.b.b.b.a.c.c.SignInClient;

public final class a {
    /** CLIENT_KEY_GOOGLE_SIGN_IN. */
    public static final Api.ClientKey<SignInClient> b = new Api.ClientKey<>();
    /** GOOGLE_SIGN_IN_API. */
    public static final Api<GoogleSignInOptions> e = new Api<GoogleSignInOptions>(b) {
        @Override
        public Object buildClient(Context context, GoogleSignInOptions options) {
            return new SignInClient(options != null ? options : GoogleSignInOptions.p);
        }
    };

    private a() {
    }
}
