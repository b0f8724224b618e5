// Stand-in for Play services' Google sign-in helper: makes the sign-in Intent and reads the account from the result Intent.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInHelper {
    private static final String ACCOUNT = "googleSignInAccount";
    private static final int SIGN_IN_FAILED = 12500;

    private SignInHelper() {
    }

    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        // Only the server client id is passed; the SDK passes the whole options.
        intent.putExtra("serverClientId", options.serverClientId);
        return intent;
    }

    /** Success with the account in the extras, failure without one. */
    public static GoogleSignInResult getSignInResultFromIntent(Intent data) {
        Bundle account = data != null ? data.getBundleExtra(ACCOUNT) : null;
        String idToken = account != null ? account.getString("idToken") : null;
        if (idToken == null) {
            return new GoogleSignInResult(new Status(SIGN_IN_FAILED), null);
        }
        return new GoogleSignInResult(new Status(0), new GoogleSignInAccount(idToken));
    }

    /** Test hook: a sign-in result Intent for a Google account; its id token carries the uid, email and name. */
    public static Intent resultIntent(String email, String name, String uid) {
        JSONObject claims = new JSONObject();
        try {
            claims.put("sub", uid);
            claims.put("email", email);
            claims.put("name", name);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        // The token is unsigned with an empty signature part, unlike Google's signed id tokens.
        String header = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        Bundle account = new Bundle();
        account.putString("idToken", header + "." + payload + ".");
        return new Intent().putExtra(ACCOUNT, account);
    }
}
