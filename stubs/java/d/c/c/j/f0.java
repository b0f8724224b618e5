// Stand-in for Firebase Auth's listener notifier (shrunk name d.c.c.j.f0): tells one auth state listener about the auth.
package d.c.c.j;

import com.google.firebase.auth.FirebaseAuth;

public final class f0 implements Runnable {
    private final FirebaseAuth auth;
    private final FirebaseAuth.a listener;

    public f0(FirebaseAuth auth, FirebaseAuth.a listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(auth);
    }
}
