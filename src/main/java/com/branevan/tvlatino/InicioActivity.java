/*
 * Main screen for a signed-in user. It sets up a toolbar and navigation drawer around a navigation
 * host, a cast button and a bottom banner ad, and watches the Firebase sign-in state. The auth
 * listener built in onCreate is added in onStart and removed in onStop. When it sees a user whose
 * email differs from the cached one, it caches the email and sends the profile to a background
 * store task, which answers through onUserStored. With no user it sends the app back to the login
 * screen, and leaving the screen for good runs a logout task with the stored token.
 */
package com.branevan.tvlatino;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.AuthStateNotifier;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.FirebaseUserImpl;

import app.model.ProfileInfo;
import app.ui.VideoCastActivity;
import app.ui.ItemClickListener;
import app.ui.DrawerNavigationListener;
import app.billing.TokenDecryptor;
import app.net.UserStoreCallback;
import app.net.LogoutTask;
import app.net.UserStoreTask;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * castContext, sessionManager, email, setupAds and showAd come from VideoCastActivity. Channel
 * clicks arrive through onItemSelected and store-task results through onUserStored.
 */
public class InicioActivity extends VideoCastActivity
        implements ItemClickListener, UserStoreCallback {

    public AppBarConfiguration appBarConfiguration;
    public FirebaseAuth auth;
    public FirebaseAuth.AuthStateListener authStateListener;
    /**
     * Email of the last user the auth listener handled. It starts empty, so a first user with a
     * non-empty email counts as changed and triggers the profile upload. It is also passed as the
     * "email" extra to the search and ad-removal screens.
     */
    public String userEmail = "";
    /**
     * Set to true by the auth listener each time it sees a signed-in user.
     */
    public boolean hasSession;

    /**
     * The three flags start LoginActivity in a fresh task and clear the current one, so Back from
     * the login screen cannot return to this screen.
     */
    public static void startLoginActivity(com.branevan.tvlatino.InicioActivity inicioActivity) {
        Intent intent = new Intent(inicioActivity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        inicioActivity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inicio);
        setTitle("TV");

        castContext = CastContext.getSharedInstance(this);

        sessionManager = castContext.getSessionManager();
        setupAds();

        auth = FirebaseAuth.getInstance();
        authStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                // Get signedIn user
                FirebaseUserImpl user = (FirebaseUserImpl) firebaseAuth.currentUser;

                if (user != null) {
                    // Work happens only when the email changes. Every onStart re-notifies the
                    // listener, and a repeat callback for the same user must not resend the
                    // profile. The options menu is rebuilt for the new user.
                    if (!TextUtils.equals(userEmail, user.userInfo.email)) {
                        supportInvalidateOptionsMenu();
                        userEmail = user.userInfo.email;
                        // Keeps the inherited email field in step with userEmail.
                        email = userEmail;
                        String userId = user.userInfo.uid;
                        ProfileInfo profileInfo = new ProfileInfo(userEmail, user.userInfo.displayName, user.userInfo.phoneNumber, userId);
                        // Failures of the store itself come back through onUserStored. This catch
                        // only covers exceptions thrown while creating or starting the task; those
                        // are printed and the listener carries on.
                        try {
                            UserStoreTask userStoreTask = new UserStoreTask();
                            userStoreTask.listener = InicioActivity.this;
                            userStoreTask.execute(new ProfileInfo[]{profileInfo});
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    hasSession = true;
                } else {
                    // No user, for example after logOut signs out, so the login screen replaces
                    // this task.
                    startLoginActivity(com.branevan.tvlatino.InicioActivity.this);
                }
            }
        };

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The header shows the current user's email once, at creation. Later user changes seen by
        // the listener do not update it.
        TextView TV_NavHeaderInicioUsuario = navigationView.getHeaderView(0).findViewById(R.id.TV_NavHeaderInicioUsuario);
        FirebaseUserImpl currentUser = (FirebaseUserImpl) auth.currentUser;
        if (currentUser != null) {
            TV_NavHeaderInicioUsuario.setText(currentUser.userInfo.email);
        }

        // Top-level destinations: on nav_home the toolbar shows the drawer button instead of an Up
        // arrow. The ids are copied into a HashSet because the builder takes a set.
        int[] ids = new int[]{R.id.nav_home};

        HashSet<Integer> idTemp = new HashSet();
        for (int id : ids) {
            idTemp.add(id);
        }

        appBarConfiguration = new AppBarConfiguration.Builder(idTemp).setDrawerLayout(drawer).build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Drawer item selection is handled by DrawerNavigationListener, which is given the nav
        // controller and the drawer.
        navigationView.setNavigationItemSelectedListener(new DrawerNavigationListener(this, navController, drawer));
        // Show the destination's title and the drawer button in the toolbar
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        String id = getApplicationContext().getString(R.string.admob_banner);

        MobileAds.initialize(this, id);

        // Ad-removal flag written by MainActivity after its server check. A value of 1 hides the
        // bottom banner; any other value, including the default 0 when the key is missing, loads
        // an ad.
        SharedPreferences prefs = getSharedPreferences("credenciales", Context.MODE_PRIVATE);
        int quitarPublicidad = prefs.getInt("quitarPublicidad", 0);

        if (quitarPublicidad == 1) {
            ((AdView) findViewById(R.id.adViewInferior)).setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            ((AdView) findViewById(R.id.adViewInferior)).loadAd(adRequest);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Each handled item opens its screen and returns true. The search and ad-removal screens
        // also get the cached email, which is empty until the auth listener has seen a user. Other
        // ids fall through to the superclass.
        switch (item.getItemId()) {
            case R.id.action_acerca_de:
                intent = new Intent(this, AcercaDeActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_buscar:
                intent = new Intent(this, BuscarActivity.class);
                intent.putExtra("email", this.userEmail);
                startActivity(intent);
                return true;
            case R.id.action_politicas:
                intent = new Intent(this, PoliticasActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_quitar_publicidad:
                intent = new Intent(this, QuitarPublicidadActivity.class);
                intent.putExtra("email", this.userEmail);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is added directly to the auth's list. It stays registered only from onStart
        // to onStop, so callbacks arrive only while the screen is started.
        auth.authStateListeners.add(authStateListener);

        // Posting an AuthStateNotifier for the new listener on the main-thread handler is how
        // Firebase delivers the current state to a freshly added listener. This makes the listener
        // run once now even if nothing changes.
        auth.mainThread.handler.post(new AuthStateNotifier(auth, authStateListener));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (authStateListener != null) {
            auth.authStateListeners.remove(authStateListener);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation: open the drawer on top-level destinations, otherwise navigate up
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public void onItemSelected(int channelId, String channelName, String streamUrl) {
        // A selected channel goes to the inherited showAd with its id, name and stream URL
        // unchanged.
        showAd(channelId, channelName, streamUrl);
    }

    @Override
    public void onUserStored(Boolean respuesta) {
        // The result of the profile upload is only logged; both outcomes leave the screen as it
        // is.
        System.out.println("###################### respuesta => " + respuesta);
        if (respuesta) {
        } else {
        }
    }

    /**
     * Takes a View so it can serve as a click handler. Signing out fires the auth listener with no
     * user, and the listener then opens LoginActivity.
     */
    public void logOut(View view) {
        auth.signOut();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.inicio, menu);
        // Binds the inflated media_route_menu_item to the cast button factory so the toolbar shows
        // a cast button.
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu,
                R.id.media_route_menu_item);
        return true;
    }

    @Override
    public void onDestroy() {
        // Only when the user leaves: a configuration change recreates the screen in the same session
        if (isFinishing()) {
            // The token from TokenDecryptor goes to a background logout task, and the activity
            // does not wait for its result.
            TokenDecryptor tokenDecryptor = new TokenDecryptor();
            String token = tokenDecryptor.readDecryptedToken(this);
            LogoutTask logoutTask = new LogoutTask();
            logoutTask.execute(new String[]{token});
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
