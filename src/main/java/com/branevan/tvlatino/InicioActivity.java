package com.branevan.tvlatino;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import c.b.k.k;
import c.b.k.r;
import c.b.k.u;
import c.i.d.l;
import c.u.d_2;
import c.u.e;
import c.u.h;
import c.u.s.c_2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import d.c.c.j.f0;
import d.c.c.j.z.s;
import app.model.ProfileInfo;
import app.ui.VideoCastActivity;
import app.ui.ItemClickListener;
import app.ui.DrawerNavigationListener;
import app.billing.TokenDecryptor;
import app.net.FavoriteCallback;
import app.net.LogoutTask;
import app.net.UserStoreTask;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class InicioActivity extends VideoCastActivity
        implements ItemClickListener, FavoriteCallback {

    public c_2 appBarConfiguration;
    public FirebaseAuth auth;
    public FirebaseAuth.a authStateListener;
    public String userEmail = "";
    public boolean hasSession;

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

        castContext = d.c.b.b.d.n.b_2.a(this);

        sessionManager = castContext.c();

        auth = FirebaseAuth.getInstance();
        authStateListener = new FirebaseAuth.a() {
            @Override
            public void a(FirebaseAuth firebaseAuth) {
                // Get signedIn user
                s user = (s) firebaseAuth.f_3;

                if (user != null) {
                    if (userEmail != user.c_4.f) {
                        s();
                        userEmail = user.c_4.f;
                        String userId = user.c_4.b;
                        ProfileInfo profileInfo = new ProfileInfo(userEmail, user.c_4.d, user.c_4.g, userId);
                        try {
                            UserStoreTask userStoreTask = new UserStoreTask();
                            userStoreTask.callback = InicioActivity.this;
                            userStoreTask.execute(profileInfo);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    hasSession = true;
                } else {
                    startLoginActivity(com.branevan.tvlatino.InicioActivity.this);
                }
            }
        };

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Install the toolbar as the support action bar
        k delegate = (k) p();
        if (delegate.d_4 instanceof Activity) {
            delegate.k();
            c.b.k.a currentActionBar = delegate.i_2;
            if (currentActionBar instanceof u) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.j_2 = null;
            if (currentActionBar != null) {
                currentActionBar.f();
            }
            Window window;
            Window.Callback windowCallback;
            if (toolbar != null) {
                Object host = delegate.d_4;
                r toolbarActionBar = new r(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.k, delegate.g_2);
                delegate.i_2 = toolbarActionBar;
                window = delegate.f_3;
                windowCallback = toolbarActionBar.c_4;
            } else {
                delegate.i_2 = null;
                window = delegate.f_3;
                windowCallback = delegate.g_2;
            }
            window.setCallback(windowCallback);
            delegate.b();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        TextView TV_NavHeaderInicioUsuario = navigationView.f.c_4.getChildAt(0).findViewById(R.id.TV_NavHeaderInicioUsuario);
        s currentUser = (s) auth.f_3;
        if (currentUser != null) {
            TV_NavHeaderInicioUsuario.setText(currentUser.c_4.f);
        }

        int[] ids = new int[]{R.id.nav_home};

        HashSet<Integer> idTemp = new HashSet();
        for (int id : ids) {
            idTemp.add(id);
        }

        appBarConfiguration = new c_2(idTemp, drawer, null, null);
        e navController = c.s.k.n.a(this, R.id.nav_host_fragment);
        navigationView.setNavigationItemSelectedListener(new DrawerNavigationListener(this, navController, drawer));
        e.c_2 mListener = new c.u.s.b_2(this, appBarConfiguration);
        // Notify the listener of the current destination, then register it
        if (!navController.h.isEmpty()) {
            d_2 lastEntry = navController.h.peekLast();
            mListener.a(navController, lastEntry.a, lastEntry.b);
        }
        navController.k.add(mListener);

        String id = getApplicationContext().getString(R.string.admob_banner);

        c.s.k.n.a(this, id);

        SharedPreferences prefs = getSharedPreferences("credenciales", Context.MODE_PRIVATE);
        int quitarPublicidad = prefs.getInt("quitarPublicidad", 0);

        if (quitarPublicidad == 1) {
            ((AdView) findViewById(R.id.adViewInferior)).setVisibility(View.GONE);
        } else {
            d.c.b.b.a.c_2 adRequest = new d.c.b.b.a.c_2.a().a();
            ((AdView) findViewById(R.id.adViewInferior)).a(adRequest);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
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
        auth.d_4.add(authStateListener);

        auth.l.a.post(new f0(auth, authStateListener));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (authStateListener != null) {
            auth.d_4.remove(authStateListener);
        }
    }

    @Override
    public boolean r() {
        // Up navigation: open the drawer on top-level destinations, otherwise navigate up
        e navController = c.s.k.n.a(this, R.id.nav_host_fragment);
        c_2 configuration = appBarConfiguration;
        DrawerLayout drawerLayout = configuration.b;
        c.u.g currentDestination = navController.b();
        Set<Integer> topLevelIds = configuration.a;
        boolean handled;
        if (drawerLayout != null && currentDestination != null && c.s.k.n.a(currentDestination, topLevelIds)) {
            View drawerView = drawerLayout.a(8388611);
            if (drawerView == null) {
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.b(8388611));
            }
            drawerLayout.b(drawerView, true);
            handled = true;
        } else {
            int destinationCount = 0;
            for (d_2 entry : navController.h) {
                if (!(entry.a instanceof h)) {
                    destinationCount++;
                }
            }
            boolean navigatedUp;
            if (destinationCount == 1) {
                // Only one destination left: restart the task at the parent destination
                c.u.g destination = navController.b();
                int destinationId;
                h parent;
                do {
                    destinationId = destination.d_4;
                    parent = destination.c_4;
                    destination = parent;
                } while (parent != null && parent.l == destinationId);
                if (destination == null) {
                    navigatedUp = false;
                } else {
                    Context context = navController.a_4;
                    Intent intent;
                    if (context instanceof Activity) {
                        intent = new Intent(context, context.getClass());
                    } else {
                        intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        if (intent == null) {
                            intent = new Intent();
                        }
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    h graph = navController.d_4;
                    if (graph == null) {
                        throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                    }
                    int targetId = destination.d_4;
                    ArrayDeque<c.u.g> queue = new ArrayDeque<>();
                    queue.add(graph);
                    c.u.g target = null;
                    while (!queue.isEmpty() && target == null) {
                        c.u.g node = queue.poll();
                        if (node.d_4 == targetId) {
                            target = node;
                            continue;
                        }
                        if (node instanceof h) {
                            Iterator children = ((h) node).iterator();
                            while (children.hasNext()) {
                                queue.add((c.u.g) children.next());
                            }
                        }
                    }
                    if (target == null) {
                        String destinationName = c.u.g.a(context, targetId);
                        throw new IllegalArgumentException("navigation destination " + destinationName
                                + " is unknown to this NavController");
                    }
                    intent.putExtra("android-support-nav:controller:deepLinkIds", target.a());
                    if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                    }
                    l taskStackBuilder = new l(context);
                    taskStackBuilder.a(new Intent(intent));
                    for (int index = 0; index < taskStackBuilder.b_4.size(); index++) {
                        taskStackBuilder.b_4.get(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                    }
                    taskStackBuilder.a();
                    Activity hostActivity = navController.b;
                    if (hostActivity != null) {
                        hostActivity.finish();
                    }
                    navigatedUp = true;
                }
            } else {
                navigatedUp = !navController.h.isEmpty() && navController.a(navController.b().d_4, true) && navController.a();
            }
            if (navigatedUp) {
                handled = true;
            } else {
                c_2.b_2 fallback = configuration.c;
                handled = fallback != null ? fallback.a() : false;
            }
        }
        return handled || super.r();
    }

    @Override
    public void onItemSelected(int logoDrawable, String channelName, String streamUrl) {
        showAd(logoDrawable, channelName, streamUrl);
    }

    @Override
    public void onFavoriteChanged(Boolean respuesta) {
        System.out.println("###################### respuesta => " + respuesta);
        if (respuesta) {
        } else {
        }
    }

    public void logOut(View view) {
        auth.a();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.inicio, menu);
        d.c.b.b.d.n.a.a(getApplicationContext(), menu,
                R.id.media_route_menu_item);
        return true;
    }

    @Override
    public void onDestroy() {
        TokenDecryptor tokenDecryptor = new TokenDecryptor();
        String token = tokenDecryptor.readDecryptedToken(this);
        LogoutTask logoutTask = new LogoutTask();
        logoutTask.execute(token);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
