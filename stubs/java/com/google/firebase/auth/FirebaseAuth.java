// Stand-in for Firebase Auth's FirebaseAuth: signs in with a Google credential, keeps the user until sign-out, tells its listeners on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.auth.internal.UserInfoImpl;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class FirebaseAuth {
    /** Test switch: while true, every sign-in with a credential fails. */
    public static boolean signInFails;

    private static FirebaseAuth instance;

    /** The signed-in user, null when signed out. */
    public FirebaseUser currentUser;
    public final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();
    public final MainThread mainThread = new MainThread();

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    /** Holds the main-looper handler the listeners are told on. */
    public static final class MainThread {
        public final Handler handler = new Handler(Looper.getMainLooper());
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Completes on the main looper with the user read from the credential's id token. */
    public Task<AuthResult> signInWithCredential(final GoogleAuthCredential credential) {
        final TaskImpl<AuthResult> task = new TaskImpl<>();
        mainThread.handler.post(new Runnable() {
            @Override
            public void run() {
                UserInfoImpl info = signInFails ? null : userInfo(credential.idToken);
                if (info == null) {
                    task.setException(new Exception("The supplied auth credential is malformed or has been refused."));
                    return;
                }
                FirebaseUserImpl user = new FirebaseUserImpl(info);
                currentUser = user;
                tellListeners();
                task.setResult(new AuthResult(user));
            }
        });
        return task;
    }

    public void signOut() {
        currentUser = null;
        tellListeners();
    }

    private void tellListeners() {
        for (AuthStateListener listener : authStateListeners) {
            mainThread.handler.post(new AuthStateNotifier(this, listener));
        }
    }

    // The id token is a JWT: its payload carries sub (the uid), email and name.
    private static UserInfoImpl userInfo(String idToken) {
        if (idToken == null) {
            return null;
        }
        // Firebase checks the token with its backend. This stub only decodes the payload and never
        // checks the signature.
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
            return new UserInfoImpl(uid, name, email, null);
        } catch (Exception e) {
            return null;
        }
    }
}
