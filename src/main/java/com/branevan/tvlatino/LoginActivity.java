/*
 * Sign-in screen. A Google Sign-In button opens the account picker, and the returned ID token is
 * exchanged for a Firebase credential. A Firebase auth listener reacts to each signed-in user by
 * sending the profile to a store task. On success a login task runs, and its string result is
 * encrypted, saved under "token" in the "credenciales" preferences, and followed by a jump to
 * InicioActivity in a fresh task. Because the listener is registered from onStart to onStop, a
 * user already signed in when the screen starts goes through the same chain.
 */
package com.branevan.tvlatino;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.LifecycleActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.tasks.OnCompleteListenerWrapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.AuthStateNotifier;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.auth.internal.UserInfoImpl;

import app.model.ProfileInfo;
import app.net.UserStoreCallback;
import app.net.LoginTask;
import app.net.StringCallback;
import app.net.UserStoreTask;
import app.model.LoginData;
import app.ui.LoginCompleteListener;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener, UserStoreCallback, StringCallback {
    public FirebaseAuth auth;
    /**
     * Built in onCreate with the Google Sign-In API. The button reads the sign-in options back
     * from it to build the picker intent.
     */
    public GoogleApiClient googleApiClient;
    public ProgressBar progressBar;
    public SignInButton signInButton;
    public FirebaseAuth.AuthStateListener authStateListener;
    /**
     * userEmail and userToken are set by registerUser from the Firebase user's email and uid, and
     * read by onUserStored for the login request. Both are empty until the listener has fired.
     */
    public String userEmail = "";
    public String userToken = "";

    /**
     * Static so the anonymous auth listener can call it with the activity. The uid becomes
     * userToken, and the store task reports back to this activity's onUserStored.
     */
    public static void registerUser(LoginActivity loginActivity, FirebaseUser firebaseUser) {
        UserInfoImpl userInfo = ((FirebaseUserImpl) firebaseUser).userInfo;
        ProfileInfo profileInfo = new ProfileInfo(userInfo.email, userInfo.displayName, userInfo.phoneNumber, userInfo.uid);
        loginActivity.userEmail = profileInfo.email;
        loginActivity.userToken = profileInfo.firebaseId;
        UserStoreTask userStoreTask = new UserStoreTask();
        userStoreTask.listener = loginActivity;
        userStoreTask.execute(new ProfileInfo[]{profileInfo});

    }

    @Override
    public void onUserStored(Boolean response) {
        // Only a true result continues to the login; on false no login task runs and the screen
        // stays as it is.
        if (response) {
            LoginTask loginTask = new LoginTask();
            loginTask.listener = this;
            // The request carries the email, the uid as token and true. The task's string result
            // comes back through onStringLoaded.
            LoginData loginData = new LoginData(this.userEmail, this.userToken, true);
            loginTask.execute(new LoginData[]{loginData});
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 777 is the request code the sign-in button uses for startActivityForResult; results with
        // other codes are not handled here.
        if (requestCode == 777) {
            GoogleSignInResult signInResult = SignInHelper.getSignInResultFromIntent(data);
            if (signInResult.status.isSuccess()) {
                GoogleSignInAccount selectedAccount = signInResult.signInAccount;
                // The progress bar replaces the button while Firebase signs in.
                progressBar.setVisibility(View.VISIBLE);
                signInButton.setVisibility(View.GONE);
                // Only the Google ID token is passed; the access-token argument is null.
                GoogleAuthCredential firebaseCredential = new GoogleAuthCredential(selectedAccount.idToken, null);
                Task<AuthResult> signInTask = auth.signInWithCredential(firebaseCredential);
                // Completion listener tied to this activity's lifecycle
                LoginCompleteListener completeListener = new LoginCompleteListener(this);
                // This does the work of addOnCompleteListener(activity, listener). The listener is
                // queued to run on the main thread and is also registered with the activity's
                // lifecycle fragment, so it is dropped when the activity stops. flushIfComplete
                // then runs it at once if sign-in has already finished.
                TaskImpl taskImpl = (TaskImpl) signInTask;
                OnCompleteListenerWrapper completionListener = new OnCompleteListenerWrapper<>(TaskExecutors.MAIN_THREAD, completeListener);
                taskImpl.listenerQueue.add(completionListener);
                LifecycleFragment lifecycleFragment = LifecycleCallback.getFragment(new LifecycleActivity(this));
                TaskImpl.TaskOnStopCallback stopCallback = lifecycleFragment.getCallbackOrNull("TaskOnStopCallback", TaskImpl.TaskOnStopCallback.class);
                (stopCallback == null ? new TaskImpl.TaskOnStopCallback(lifecycleFragment) : stopCallback).addListener(completionListener);
                taskImpl.flushIfComplete();
            } else {
                // Shown when the picker returns a failed or cancelled result; the button stays
                // visible for another try.
                Toast.makeText(this, "No se pudo iniciar sesi\u00f3n", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Default sign-in options plus ID token and email
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        Preconditions.checkNotNull(defaultOptions);
        // Does the same as
        // GoogleSignInOptions.Builder(DEFAULT_SIGN_IN).requestIdToken(clientId).requestEmail().build():
        // it copies every default field, then requires a non-empty web client id.
        HashSet scopes = new HashSet<>(defaultOptions.scopes);
        boolean serverAuthCodeRequested = defaultOptions.serverAuthCodeRequested;
        boolean forceCodeForRefreshToken = defaultOptions.forceCodeForRefreshToken;
        String serverClientId = defaultOptions.serverClientId;
        Account account = defaultOptions.account;
        String hostedDomain = defaultOptions.hostedDomain;
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.extensionsByType(defaultOptions.extensions);
        String clientId = getString(R.string.default_web_client_id);
        Preconditions.checkNotEmpty(clientId);
        // A server client id already present in the defaults must equal clientId; otherwise an
        // IllegalArgumentException is thrown.
        Preconditions.checkArgument(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
        scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
        // When both games scopes are present, only the full one is kept.
        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES) && scopes.contains(GoogleSignInOptions.SCOPE_GAMES_LITE)) {
            scopes.remove(GoogleSignInOptions.SCOPE_GAMES_LITE);
        }
        // The email scope was just added, so scopes is never empty here and the open-id scope is
        // always added.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.SCOPE_OPEN_ID);
        }
        // Version 3; the true flag asks for an ID token for clientId, which onActivityResult later
        // passes to Firebase.
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions);
        // Client id 0 together with this activity's lifecycle matches what enableAutoManage sets
        // up, so the client connects and disconnects with the activity. Connection failures go to
        // onConnectionFailed.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        LifecycleActivity lifecycleActivity = new LifecycleActivity(this);
        Preconditions.checkArgument(true, "clientId must be non-negative");
        builder.clientId = 0;
        builder.connectionFailedListener = this;
        builder.lifecycleActivity = lifecycleActivity;
        builder.addApi(Auth.GOOGLE_SIGN_IN_API, options);
        googleApiClient = builder.build();
        signInButton = findViewById(R.id.signInButton);
        signInButton.setSize(SignInButton.SIZE_WIDE);
        signInButton.setColorScheme(SignInButton.COLOR_DARK);

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the picker intent from the sign-in options stored in the client. The
                // result returns to onActivityResult with code 777.
                Intent signInIntent = SignInHelper.getSignInIntent(googleApiClient.getContext(), googleApiClient.getClient(Auth.CLIENT_KEY_GOOGLE_SIGN_IN).signInOptions);
                startActivityForResult(signInIntent, 777);
            }
        });
        this.auth = FirebaseAuth.getInstance();

        authStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                // Get signedIn user
                FirebaseUser firebaseUser = firebaseAuth.currentUser;

                // This fires after the credential sign-in and, through onStart, for a user who is
                // already signed in. Every non-null callback registers the user again; a null user
                // changes nothing.
                if (firebaseUser != null) {
                    registerUser(LoginActivity.this, firebaseUser);
                }
            }
        };

        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The listener is added from onStart to onStop only, and posting the notifier makes it
        // report the current user right away.
        auth.authStateListeners.add(authStateListener);


        auth
                .mainThread.handler.post(new AuthStateNotifier(auth, authStateListener));
    }


    @Override
    public void onStop() {
        super.onStop();
        if (authStateListener != null) {
            auth.authStateListeners.remove(authStateListener);
        }
    }

    @Override
    public void onStringLoaded(String token) {
        SharedPreferences prefs = getSharedPreferences("credenciales", Context.MODE_PRIVATE);
        String encryptedToken = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest("CHANGE_ME_SECRET".getBytes("utf-8"));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 24);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DESede");
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plainTextBytes = token.getBytes("utf-8");
            byte[] buf = cipher.doFinal(plainTextBytes);
            byte[] base64Bytes = Base64.encode(buf, Base64.NO_PADDING);
            encryptedToken = new String(base64Bytes);

        } catch (Exception ex) {

        }
        System.out.println("********************** Encript");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("token", encryptedToken);
        // commit writes synchronously, so the token is stored before InicioActivity starts and can
        // read it.
        editor.commit();
        Intent intent = new Intent(this, InicioActivity.class);
        // The new task replaces the login screen, so Back from InicioActivity does not return
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
