/*
 * Sits between a notification tap and the player, running LoginTask first and storing an encrypted
 * form of the string it gets back. onCreate keeps the channel id and link from the intent extras,
 * then either hands the signed-in user's email and uid to LoginTask, with this activity as its
 * listener, or opens MainActivity when nobody is signed in. onStringLoaded encrypts the string,
 * saves it as "token" in the "credenciales" preferences and opens VideoExoActivity with the kept
 * channel and link. The fields must be set in onCreate before the callback runs, because it reads
 * them.
 */
package com.branevan.tvlatino;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.auth.internal.UserInfoImpl;

import app.model.LoginData;
import app.net.LoginTask;
import app.net.StringCallback;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class NotificationIrVideo extends AppCompatActivity implements StringCallback
{
    public FirebaseAuth firebaseAuth;
    public int channelId = 0;
    public String videoLink = "";

    /**
     * Encrypts the received value with Triple DES, stores it Base64 encoded, then opens the player
     * and closes this screen.
     */
    @Override
    public void onStringLoaded(String deviceId)
    {
        SharedPreferences preferences = getSharedPreferences("credenciales", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;

        String secretKey = "CHANGE_ME_SECRET"; //llave para encriptar datos
        String txtToken = deviceId;
        String base64EncryptedString = "";

        try {
            byte[] keyBytes = secretKey.getBytes("utf-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(keyBytes);
            // MD5 yields 16 bytes; copyOf pads them to the 24 bytes a DESede key takes, so the
            // last 8 bytes are zero.
            byte[] keyBytesValue = Arrays.copyOf(digestOfPassword, 24);

            SecretKey key = new SecretKeySpec(keyBytesValue, "DESede");
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] plainTextBytes = txtToken.getBytes("utf-8");

            byte[] buf = cipher.doFinal(plainTextBytes);

            // Only the trailing '=' padding is dropped; without NO_WRAP the encoder still inserts
            // line breaks, so whatever reads this value must decode with matching flags.
            byte[] base64Bytes = Base64.encode(buf, Base64.NO_PADDING);

            base64EncryptedString = new String(base64Bytes);

        } catch (Exception ex) {
        }

        System.out.println("********************** Encript => [oculto]");

        //guardamos el token encriptado
        editor = preferences.edit();
        // If any step above threw, the empty string is what gets stored.
        editor.putString("token", base64EncryptedString);
        // commit writes synchronously, so the token is saved before VideoExoActivity, which reads
        // it in onCreate, is started.
        editor.commit();

        Intent i = new Intent(this, VideoExoActivity.class);
        i.putExtra("id_canal", channelId);
        i.putExtra("link", videoLink);
        startActivity(i);

        // Closing this screen keeps it off the back stack once the player opens.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_ir_video);

        System.out.println("////////////////////////// onCreate MessagingIrVideo");

        // The launching intent must carry extras; getExtras() returns null otherwise.
        channelId = this.getIntent().getExtras().getInt("id_canal");
        videoLink = this.getIntent().getExtras().getString("link");

        /**
         * Inicializamos el objeto firebaseauth
         */
        firebaseAuth = FirebaseAuth.getInstance();

        /**
         * Recibo la información firebaseUser
         */
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();

        /**
         * en caso de que el objeto sea null significa que el usuario
         * no esta logueado entonses abrimos la activity principal
         */
        if (firebaseUser != null) {
            System.out.println("////////////////////////// loginnnnnnnnnnnnnnnnnn");
            // The cast assumes the current user object is a FirebaseUserImpl; its userInfo
            // supplies the email and uid sent to LoginTask.
            FirebaseUserImpl authUser = (FirebaseUserImpl)firebaseUser;
            UserInfoImpl profile = authUser.userInfo;
            String email = profile.email;
            String token = profile.uid;
            LoginData loginData = new LoginData(email, token, true);
            LoginTask task = new LoginTask();
            task.listener = this;
            task.execute(new LoginData[]{loginData});
        }
        else {
            startActivity(new Intent(this, MainActivity.class));

            finish();
        }
    }
}
