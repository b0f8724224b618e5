/*
 * Tests for start-up and the home screen. The splash sends a signed-out user home and then on to
 * sign-in, and for a signed-in user it stores the token and the ad-free flag. Also covered are
 * Google sign-in on the login screen, and the home screen's toolbar, menu, drawer and logout. Most
 * tests set Firebase's current user directly rather than going through sign-in. tokenOwner
 * decrypts the stored token and looks up which email the server issued it to. The Firebase
 * singleton, the forced sign-in failure, the messaging topic queue and the server tables are
 * shared across tests, so each is reset after every test.
 */
package com.branevan.tvlatino;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.branevan.tvlatino.ui.home.HomeFragment;
import com.google.android.gms.auth.api.signin.internal.SignInHelper;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.auth.internal.UserInfoImpl;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.TestSupport;
import app.billing.TokenDecryptor;
import apiserver.ApiServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * ANA is an existing account; NEW is the one checked with hasUser after the Google sign-in and
     * home tests.
     */
    static final String ANA = "ana.perez@example.com", NEW = "nora.diaz@example.com";

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @After
    public void reset() {
        FirebaseAuth.getInstance().currentUser = null;
        FirebaseAuth.getInstance().authStateListeners.clear();
        FirebaseAuth.signInFails = false;
        FirebaseMessaging.getInstance().instanceId.queueTopicOperation("U!all");
        ApiServer.reset();
    }

    static void signIn(String email, String uid) {
        // Puts a user straight into the Firebase singleton, with the fixed name "N", skipping the
        // sign-in flow.
        FirebaseAuth.getInstance().currentUser = new FirebaseUserImpl(new UserInfoImpl(uid, "N", email, null));
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("credenciales", 0);
    }

    // whom the server gave the token TokenDecryptor reads
    static Object tokenOwner() {
        // The server's token map gives null for a token it no longer holds, for example after
        // logout; readDecryptedToken gives "" before anything is stored.
        return ApiServer.tokens(ApiServer.state()).get(new TokenDecryptor().readDecryptedToken(app()));
    }

    /** Waits until the AsyncTasks queued so far have run, then delivers their results. */
    static void awaitTasks() throws InterruptedException {
        // The serial executor runs tasks in order, so this countdown runs only after every task
        // queued before it. Waiting more than 20 seconds fails the test, and the idle then
        // delivers the tasks' results on the main looper.
        CountDownLatch tasksDone = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(tasksDone::countDown);
        assertTrue(tasksDone.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Class<?> screen) {
        Intent intent = TestSupport.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void buy(String email) {
        // A row in the server's "compras" table for an email makes the splash store 1 as that
        // user's ad-free flag.
        ApiServer.table(ApiServer.state(), "compras").add(ApiServer.row("order_id", "o1", "email", email));
    }

    @Test
    public void signedOutSplashGoesHomeThenToSignIn() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.launch(started(InicioActivity.class));
        started(LoginActivity.class);
    }

    @Test
    public void signedInSplashStoresTokenAndAdChoiceThenGoesHome() throws Exception {
        assertEquals("", new TokenDecryptor().readDecryptedToken(app()));
        buy(ANA);
        // Each row holds an email, a uid and the expected flag: Ana bought and gets 1, and the
        // other user gets 0.
        String[][] users = {{ANA, "firebase-uid-ana", "1"}, {"luis.gomez@example.com", "firebase-uid-luis", "0"}};
        for (String[] u : users) {
            signIn(u[0], u[1]);
            // Removing the flag first means the wait below sees this run's write and not the
            // previous user's.
            prefs().edit().remove("quitarPublicidad").commit();
            Robolectric.buildActivity(MainActivity.class).setup();
            TestSupport.waitFor(() -> prefs().contains("quitarPublicidad"));
            // Home has not been recorded yet when the flag lands; started then picks it up.
            assertNull(shadowOf(app()).getNextStartedActivity());
            started(InicioActivity.class);
            assertEquals(Integer.parseInt(u[2]), prefs().getInt("quitarPublicidad", -1));
            assertEquals(u[0], tokenOwner());
        }
        // The splash also subscribes to the "all" topic.
        assertTrue(FirebaseMessaging.getInstance().instanceId.topics().contains("all"));
    }

    static void answer(LoginActivity login, Intent result) {
        // Taps the button, expects a start for result with request code 777, and returns the given
        // Intent as RESULT_OK. Clearing the recorded starts afterwards means later checks see only
        // starts that come after the result is handled.
        login.signInButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(777, request.requestCode);
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(app()).clearNextStartedActivities();
    }

    // runs the drawer's animation as frames would
    static void settle(DrawerLayout drawer) {
        // Forty frames of 20 ms cover 800 ms of animation; computeScroll moves the drawer one step
        // per frame.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    /**
     * The qualifiers give a laid-out 480x800 dp screen, so the button gets a real size to check.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void googleSignInRegistersLogsInAndGoesHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.signInButton.getWidth() > 0 && login.signInButton.getHeight() > 0); // a button to see and tap
        ArrayList<View> word = new ArrayList<>();
        // Looks inside the button for a shown view whose text contains "Google".
        login.signInButton.findViewsWithText(word, "Google", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(word.get(0).isShown());
        answer(login, SignInHelper.resultIntent(NEW, "Nora", "uid-nora"));
        started(InicioActivity.class);
        assertTrue(ApiServer.hasUser(NEW));
        assertEquals(NEW, tokenOwner());
        assertEquals(View.VISIBLE, login.signInButton.getVisibility());
        assertEquals(View.GONE, login.progressBar.getVisibility());
    }

    @Test
    public void failedSignInsToast() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty result Intent stands for a failed Google sign-in and shows the first toast.
        // With signInFails set, the Firebase step fails instead, and its toast arrives
        // asynchronously.
        answer(login, new Intent());
        assertEquals("No se pudo iniciar sesi\u00f3n", ShadowToast.getTextOfLatestToast());
        FirebaseAuth.signInFails = true;
        answer(login, SignInHelper.resultIntent(NEW, "Nora", "uid-nora"));
        TestSupport.waitFor(() -> "No se pudo autentificar".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(FirebaseAuth.getInstance().currentUser);
        assertEquals(View.VISIBLE, login.signInButton.getVisibility());
    }

    @Test
    public void homeShowsTheUserAndOpensItsScreens() throws Exception {
        signIn(NEW, "uid-nora");
        InicioActivity home = Robolectric.buildActivity(InicioActivity.class).setup().get();
        // Home registers the signed-in user on the server, which happens asynchronously.
        TestSupport.waitFor(() -> ApiServer.hasUser(NEW));
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertEquals("Inicio", toolbar.getTitle().toString());
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals(NEW, ((TextView) header.findViewById(R.id.TV_NavHeaderInicioUsuario)).getText().toString());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.adViewInferior).getVisibility());

        Menu menu = toolbar.getMenu();
        assertNotNull(menu.findItem(R.id.media_route_menu_item));
        // The arrays pair each menu item with the screen it opens; the items at odd indexes,
        // search and remove ads, pass the email, and the others pass none.
        int[] items = {R.id.action_acerca_de, R.id.action_buscar, R.id.action_politicas, R.id.action_quitar_publicidad};
        Class<?>[] screens = {AcercaDeActivity.class, BuscarActivity.class, PoliticasActivity.class, QuitarPublicidadActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(home.onOptionsItemSelected(menu.findItem(items[i])));
            assertEquals(i % 2 == 1 ? NEW : null, started(screens[i]).getStringExtra("email"));
        }

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Navigating up opens the drawer, which settle animates until it is fully open.
        assertTrue(home.onSupportNavigateUp());
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        ((ViewGroup) header).getChildAt(2).performClick();
        // Clicking the header's third child signs the user out and opens the sign-in screen.
        started(LoginActivity.class);
        assertNull(FirebaseAuth.getInstance().currentUser);
    }

    @Test
    public void adFreeHomeHidesTheBannerAndLogsOutWhenDestroyed() throws Exception {
        buy(ANA);
        signIn(ANA, "firebase-uid-ana");
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<InicioActivity> home =
                Robolectric.buildActivity(InicioActivity.class, started(InicioActivity.class)).setup();
        // Ana bought, so the splash stored the ad-free flag and the bottom banner is hidden.
        assertEquals(View.GONE, home.get().findViewById(R.id.adViewInferior).getVisibility());
        awaitTasks(); // the first screen's lists arrive before the change, not after it
        home.recreate(); // a configuration change keeps the session
        awaitTasks();
        assertEquals(ANA, tokenOwner());
        // Calling finish first makes the destroy a real exit rather than a configuration change,
        // and that exit drops the token on the server.
        home.get().finish();
        home.pause().stop().destroy();
        TestSupport.waitFor(() -> tokenOwner() == null);
    }

    @Test
    public void drawerOpensFavouritesAndHome() throws Exception {
        signIn(ANA, "firebase-uid-ana");
        InicioActivity home = Robolectric.buildActivity(InicioActivity.class).setup().get();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opening without animation lets the favourites item be picked at once; it opens the
        // favourites screen with the email and closes the drawer.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(menu.performIdentifierAction(R.id.nav_favoritos, 0));
        assertEquals(ANA, started(FavoritosActivity.class).getStringExtra("email"));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(menu.performIdentifierAction(R.id.nav_home, 0));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
