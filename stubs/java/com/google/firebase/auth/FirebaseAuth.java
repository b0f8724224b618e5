// Stand-in for Firebase Auth's FirebaseAuth: signs in with a Google credential, keeps the user until sign-out, tells its listeners on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import d.c.c.j.c_2;
import d.c.c.j.f0;
import d.c.c.j.n;
import d.c.c.j.r;
import d.c.c.j.z.p;
import d.c.c.j.z.s;

public class FirebaseAuth {
    /** Test switch: while true, every sign-in with a credential fails. */
    public static boolean signInFails;

    private static FirebaseAuth instance;

    /** The signed-in user, null when signed out. */
    public n f_3;
    /** Auth state listeners. */
    public final List<a> d_4 = new CopyOnWriteArrayList<>();
    public final MainThread l = new MainThread();

    /** AuthStateListener. */
    public interface a {
        void a(FirebaseAuth firebaseAuth);
    }

    /** Holds the main-looper handler the listeners are told on. */
    public static final class MainThread {
        public final Handler a = new Handler(Looper.getMainLooper());
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return f_3;
    }

    /** signInWithCredential: completes on the main looper with the user read from the credential's id token. */
    public Task<c_2> a(final r credential) {
        final TaskImpl<c_2> task = new TaskImpl<>();
        l.a.post(new Runnable() {
            @Override
            public void run() {
                p info = signInFails ? null : userInfo(credential.idToken);
                if (info == null) {
                    task.setException(new Exception("The supplied auth credential is malformed or has been refused."));
                    return;
                }
                s user = new s(info);
                f_3 = user;
                tellListeners();
                task.setResult(new c_2(user));
            }
        });
        return task;
    }

    /** signOut. */
    public void a() {
        f_3 = null;
        tellListeners();
    }

    private void tellListeners() {
        for (a listener : d_4) {
            l.a.post(new f0(this, listener));
        }
    }

    // The id token is a JWT: its payload carries sub (the uid), email and name.
    private static p userInfo(String idToken) {
        if (idToken == null) {
            return null;
        }
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JSONObject claims = new JSONObject(json);
            String uid = claims.optString("sub", "");
            if (uid.isEmpty()) {
                return null;
            }
            String name = claims.has("name") ? claims.getString("name") : null;
            String email = claims.has("email") ? claims.getString("email") : null;
            return new p(uid, name, email, null);
        } catch (Exception e) {
            return null;
        }
    }
}
