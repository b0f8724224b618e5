// Stand-in for Play services' GoogleSignInResult (shrunk name d.c.b.b.b.a.c.b_2): the sign-in status and the account, null when it failed.
package d.c.b.b.b.a.c;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class b_2 {
    public final Status b;
    public final GoogleSignInAccount c;

    public b_2(Status status, GoogleSignInAccount account) {
        this.b = status;
        this.c = account;
    }
}
