// Stand-in for Play services' GoogleSignInOptions: the scopes, account, server client id and extensions a Google sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoogleSignInOptions {
    /** SCOPE_EMAIL. */
    public static final Scope l = new Scope("email");
    /** SCOPE_OPEN_ID. */
    public static final Scope m = new Scope("openid");
    /** SCOPE_GAMES_LITE. */
    public static final Scope n_2 = new Scope("https://www.googleapis.com/auth/games_lite");
    /** SCOPE_GAMES. */
    public static final Scope o = new Scope("https://www.googleapis.com/auth/games");
    /** DEFAULT_SIGN_IN: user id and basic profile. */
    public static final GoogleSignInOptions p = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(m, new Scope("profile"))), null, false, false, false, null, null,
            new HashMap<Integer, d.c.b.b.b.a.c.c.a>());

    private final int version;
    public final ArrayList<Scope> c_4;
    public final Account d;
    private final boolean idTokenRequested;
    public final boolean f;
    public final boolean g;
    public final String h;
    public final String i;
    public final ArrayList<d.c.b.b.b.a.c.c.a> j;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, d.c.b.b.b.a.c.c.a> extensions) {
        this.version = version;
        this.c_4 = scopes;
        this.d = account;
        this.idTokenRequested = idTokenRequested;
        this.f = serverAuthCodeRequested;
        this.g = forceCodeForRefreshToken;
        this.h = serverClientId;
        this.i = hostedDomain;
        this.j = new ArrayList<>(extensions.values());
    }

    /** The extensions by their type. */
    public static Map<Integer, d.c.b.b.b.a.c.c.a> a(List<d.c.b.b.b.a.c.c.a> extensions) {
        Map<Integer, d.c.b.b.b.a.c.c.a> byType = new HashMap<>();
        if (extensions != null) {
            for (d.c.b.b.b.a.c.c.a extension : extensions) {
                byType.put(extension.type, extension);
            }
        }
        return byType;
    }
}
