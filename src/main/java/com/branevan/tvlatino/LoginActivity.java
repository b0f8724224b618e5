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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;

import d.c.b.b.e.m.e;
import d.c.b.b.l.a0;
import d.c.b.b.l.i;
import d.c.c.j.c_2;
import d.c.c.j.f0;
import d.c.c.j.n;
import d.c.c.j.r;
import d.c.c.j.z.p;
import d.c.c.j.z.s;
import app.model.ProfileInfo;
import app.net.FavoriteCallback;
import app.net.LoginTask;
import app.net.StringCallback;
import app.net.UserStoreTask;
import app.model.LoginData;
import app.ui.LoginCompleteListener;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LoginActivity extends AppCompatActivity implements e.c_2, FavoriteCallback, StringCallback {
    public FirebaseAuth auth;
    public e googleApiClient;
    public ProgressBar progressBar;
    public SignInButton signInButton;
    public FirebaseAuth.a authStateListener;
    public String userEmail = "";
    public String userToken = "";

    public static void registerUser(LoginActivity loginActivity, n firebaseUser) {
        p userInfo = ((s) firebaseUser).c_4;
        ProfileInfo profileInfo = new ProfileInfo(userInfo.f, userInfo.d, userInfo.g, userInfo.b);
        loginActivity.userEmail = profileInfo.email;
        loginActivity.userToken = profileInfo.firebaseId;
        UserStoreTask userStoreTask = new UserStoreTask();
        userStoreTask.listener = loginActivity;
        userStoreTask.execute(new ProfileInfo[]{profileInfo});

    }

    @Override
    public void onFavoriteChanged(Boolean response) {
        if (response) {
            LoginTask loginTask = new LoginTask();
            loginTask.listener = this;
            LoginData loginData = new LoginData(this.userEmail, this.userToken, true);
            loginTask.execute(new LoginData[]{loginData});
        }
    }

    @Override
    public void a(d.c.b.b.e.b_2 connectionResult) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 777) {
            d.c.b.b.b.a.c.b_2 signInResult = d.c.b.b.b.a.c.c.h.a(data);
            if (signInResult.b.o()) {
                GoogleSignInAccount selectedAccount = signInResult.c;
                progressBar.setVisibility(View.VISIBLE);
                signInButton.setVisibility(View.GONE);
                r firebaseCredential = new r(selectedAccount.d_4, null);
                d.c.b.b.l.g<c_2> signInTask = auth.a(firebaseCredential);
                // Completion listener tied to this activity's lifecycle
                LoginCompleteListener completeListener = new LoginCompleteListener(this);
                a0 taskImpl = (a0) signInTask;
                d.c.b.b.l.r completionListener = new d.c.b.b.l.r<>(i.a, completeListener);
                taskImpl.b.a(completionListener);
                d.c.b.b.e.m.l.h lifecycleFragment = LifecycleCallback.a(new d.c.b.b.e.m.l.g(this));
                a0.a stopCallback = lifecycleFragment.a("TaskOnStopCallback", a0.a.class);
                (stopCallback == null ? new a0.a(lifecycleFragment) : stopCallback).a(completionListener);
                taskImpl.f();
            } else {
                Toast.makeText(this, "No se pudo iniciar sesi\u00f3n", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Default sign-in options plus ID token and email
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.p;
        new HashSet<>();
        new HashMap<>();
        Preconditions.checkNotNull(defaultOptions);
        HashSet scopes = new HashSet<>(defaultOptions.c_4);
        boolean serverAuthCodeRequested = defaultOptions.f;
        boolean forceCodeForRefreshToken = defaultOptions.g;
        String serverClientId = defaultOptions.h;
        Account account = defaultOptions.d;
        String hostedDomain = defaultOptions.i;
        Map<Integer, d.c.b.b.b.a.c.c.a> extensions = GoogleSignInOptions.a(defaultOptions.j);
        String clientId = getString(R.string.default_web_client_id);
        Preconditions.checkNotEmpty(clientId);
        Preconditions.checkArgument(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
        scopes.add(GoogleSignInOptions.l);
        if (scopes.contains(GoogleSignInOptions.o) && scopes.contains(GoogleSignInOptions.n_2)) {
            scopes.remove(GoogleSignInOptions.n_2);
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.m);
        }
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions);
        e.a builder = new e.a(this);
        d.c.b.b.e.m.l.g lifecycleActivity = new d.c.b.b.e.m.l.g(this);
        Preconditions.checkArgument(true, "clientId must be non-negative");
        builder.i = 0;
        builder.j = this;
        builder.h = lifecycleActivity;
        builder.a(d.c.b.b.b.a.a.e, options);
        googleApiClient = builder.a();
        signInButton = findViewById(R.id.signInButton);
        signInButton.setSize(1);
        signInButton.setColorScheme(0);

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signInIntent = d.c.b.b.b.a.c.c.h.a(googleApiClient.e(), googleApiClient.a(d.c.b.b.b.a.a.b).F);
                startActivityForResult(signInIntent, 777);
            }
        });
        this.auth = FirebaseAuth.getInstance();

        authStateListener = new FirebaseAuth.a() {
            @Override
            public void a(FirebaseAuth firebaseAuth) {
                // Get signedIn user
                n firebaseUser = firebaseAuth.f_3;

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

        auth.d_4.add(authStateListener);


        auth
                .l.a.post(new f0(auth, authStateListener));
    }


    @Override
    public void onStop() {
        super.onStop();
        if (authStateListener != null) {
            auth.d_4.remove(authStateListener);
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
        editor.commit();
        Intent intent = new Intent(this, InicioActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
