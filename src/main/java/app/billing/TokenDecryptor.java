/*
 * Reads the encrypted session token from private preferences, Base64-decodes it, builds a DESede
 * key from an MD5 digest of a fixed passphrase, and decrypts it. The caller gets the plaintext as
 * UTF-8 text.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TokenDecryptor {

    public TokenDecryptor() {}

    // The stored token is Base64 text encrypted with DESede; the key is the MD5 of a passphrase padded to 24 bytes.
    // Returns an empty string when decryption fails.
    public String readDecryptedToken(Context context) {
        SharedPreferences credenciales = context.getSharedPreferences("credenciales", Context.MODE_PRIVATE);
        // A missing entry yields the text "null", which goes through the same decode and decrypt
        // steps as a stored value.
        String token = credenciales.getString("token", "null");

        String decripted = "";
        try {
            try {
                byte[] encrytedData = token.getBytes("utf-8");
                byte[] encrytedByte = Base64.decode(encrytedData, Base64.NO_PADDING);

                String s = "CHANGE_ME_SECRET";
                // Arrays.copyOf lengthens the 16-byte MD5 digest to the 24 bytes a DESede key
                // needs, filling the last 8 bytes with zeros.
                byte[] keyBytesFix = Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8")), 24);

                SecretKeySpec key = new SecretKeySpec(keyBytesFix, "DESede");
                Cipher cipher = Cipher.getInstance("DESede");
                cipher.init(Cipher.DECRYPT_MODE, key);
                byte encrytedMsg[] = cipher.doFinal(encrytedByte);
                decripted = new String(encrytedMsg, "UTF-8");
            } catch (Exception ex) {
            }
            // This runs whether or not decryption succeeded, so the stored ciphertext itself is
            // never returned.
            token = decripted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }
}
