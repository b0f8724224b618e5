/*
 * Splash screen that decides how the app starts. It subscribes to the "all" messaging topic and
 * then, if Firebase already has a user, runs the login task with that user's email and uid. The
 * returned token is encrypted and saved as in LoginActivity, and a check task then reports whether
 * this email has removed ads. The answer is stored as quitarPublicidad, which InicioActivity reads
 * to hide or load its banner, and StartInicioRunnable runs 1.5 seconds later. With no user, the
 * same delayed start happens without any network call.
 */
package com.branevan.tvlatino;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.messaging.FirebaseMessaging;

import app.ui.StartInicioRunnable;
import app.model.LoginData;
import app.net.BooleanCallback;
import app.net.StringCallback;
import app.net.LoginTask;
import app.net.AdRemovalCheckTask;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MainActivity extends AppCompatActivity implements StringCallback, BooleanCallback {
    public FirebaseAuth auth;
    public String userEmail = "";

    @Override
    public void onBooleanLoaded(boolean containsEmail) {
        System.out.println("*-*-*-*-*-*-*-*-*-*-*-*-*- processFinishQuitarPublicidadO respuesta => " + containsEmail);
        //si es true es que quitó publicidad si no mostrar publicidad
        SharedPreferences.Editor editor;
        if (containsEmail){
            SharedPreferences prefs = getBaseContext().getSharedPreferences("credenciales", MODE_PRIVATE);
            editor = prefs.edit();
            editor.putInt("quitarPublicidad", 1);
            editor.commit();
        }
        else {
            SharedPreferences prefs = getBaseContext().getSharedPreferences("credenciales", MODE_PRIVATE);
            editor = prefs.edit();
            editor.putInt("quitarPublicidad", 0);
            editor.commit();
        }

        new Handler().postDelayed(new StartInicioRunnable(this), 1500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Topic
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        String topic = "all";
        // Topic subscription done by hand. The name must match the topic pattern, which "all"
        // does, so no exception is thrown, and the operation is queued as "S!" followed by the
        // topic.
        if (topic == null || !FirebaseMessaging.TOPIC_NAME_PATTERN.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}");
        }
        messaging.instanceId.queueTopicOperation(topic.length() != 0 ? "S!".concat(topic) : new String("S!"));
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        this.auth = FirebaseAuth.getInstance();
        // Get signedIn user
        FirebaseUser firebaseUser = this.auth.currentUser;
        if (firebaseUser != null) {
            System.out.println("////////////////////////// loginnnnnnnnnnnnnnnnnn");
            String email = ((FirebaseUserImpl) firebaseUser).userInfo.email;
            // The uid is sent as the token, as LoginActivity does.
            String token = ((FirebaseUserImpl) firebaseUser).userInfo.uid;
            this.userEmail = email;
            LoginData loginData = new LoginData(email, token, true);

            LoginTask loginTask = new LoginTask();
            loginTask.listener = this;
            loginTask.execute(new LoginData[]{loginData});

        } else {
            new Handler().postDelayed(new StartInicioRunnable(this), 1500);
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

        AdRemovalCheckTask adRemovalCheckTask = new AdRemovalCheckTask();
        adRemovalCheckTask.listener = this;
        adRemovalCheckTask.execute(new String[]{token, this.userEmail});
    }
}
