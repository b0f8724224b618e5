/*
 * Tests for incoming push messages, which become a notification whose tap Intent opens a channel
 * or the app, and for what that tap does. They also cover the remove-ads screen working with the
 * test BillingClient, and the about and policy screens. deliver turns key/value pairs into the
 * message Intent, runs MyFirebaseMessaging over it, and returns the tap Intent of notification 1.
 * The BillingClient's test purchase and response code are static, so they are cleared after each
 * test, along with the Firebase user and the server tables.
 */
package com.branevan.tvlatino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.auth.internal.UserInfoImpl;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.TestSupport;
import app.billing.TokenDecryptor;

@RunWith(RobolectricTestRunner.class)
public class MessagingBillingTest {
    static final String ANA = "ana.perez@example.com";
    /**
     * A channel 5 stream link used in the messages and in the expected player extras.
     */
    static final String LINK = "https://channels.example/stream/5";

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @After
    public void reset() {
        FirebaseAuth.getInstance().signOut();
        // The billing switches are static on BillingClient, so left set they would apply to later
        // tests.
        BillingClient.setTestPurchase(null, null, null);
        BillingClient.setTestResponseCode(0);
        ApiServer.reset();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void signIn() {
        FirebaseAuth.getInstance().currentUser = new FirebaseUserImpl(new UserInfoImpl("firebase-uid-ana", "Ana", ANA, null));
    }

    /** The messaging host starts the service with the message; returns the notification's tap Intent. */
    static Intent deliver(String... keysAndValues) {
        Intent message = new Intent();
        // The arguments come in key/value pairs; an odd count would index past the end of the
        // array.
        for (int k = 0; k < keysAndValues.length; k += 2) {
            message.putExtra(keysAndValues[k], keysAndValues[k + 1]);
        }
        // The service handles the message in startCommand (flags 0, start id 1), and the
        // notification it posts is read back under id 1.
        Robolectric.buildService(MyFirebaseMessaging.class, message).create().startCommand(0, 1);
        Notification shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals("channel_id_notifications", shown.getChannelId());
        // Returns the Intent wrapped in the notification's PendingIntent, so the tap can be
        // checked without performing it.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void dataMessageNotificationOpensTheChannel() {
        // The data keys lead to NotificationIrVideo, and the id that arrives as the string "5" is
        // read back as the int 5.
        Intent tap = deliver("titulo", "Nuevo", "mensaje", "Mira", "id_canal", "5", "link", LINK);
        assertEquals(NotificationIrVideo.class.getName(), component(tap));
        assertEquals(5, tap.getIntExtra("id_canal", 0));
        assertEquals(LINK, tap.getStringExtra("link"));
    }

    @Test
    public void notificationMessageOpensTheAppUnlessItCarriesData() {
        // A message with only gcm.n keys opens the app; adding the data keys turns the same kind
        // of message into a channel tap.
        Intent tap = deliver("from", "/topics/all", "google.message_id", "0:1", "gcm.n.title", "Hola", "gcm.n.body", "Novedades");
        assertEquals(MainActivity.class.getName(), component(tap));
        tap = deliver("gcm.n.title", "Hola", "titulo", "Nuevo", "mensaje", "Mira", "id_canal", "7", "link", LINK);
        assertEquals(NotificationIrVideo.class.getName(), component(tap));
        assertEquals(7, tap.getIntExtra("id_canal", 0));
    }

    @Test
    public void notificationTapPlaysForASignedInUserElseOpensTheApp() throws Exception {
        signIn();
        Intent tap = new Intent(app(), NotificationIrVideo.class)
                .putExtra("id_canal", 5).putExtra("link", LINK);
        // For a signed-in user the tap starts the player with the same extras, and it also leaves
        // one active token on the server and a stored token.
        Robolectric.buildActivity(NotificationIrVideo.class, tap).setup();
        Intent play = TestSupport.nextStarted();
        assertEquals(VideoExoActivity.class.getName(), component(play));
        assertEquals(5, play.getIntExtra("id_canal", 0));
        assertEquals(LINK, play.getStringExtra("link"));
        assertEquals(1, ApiServer.activeTokens(ANA));
        assertTrue(new TokenDecryptor().readDecryptedToken(app()).length() > 0);

        FirebaseAuth.getInstance().signOut();
        Robolectric.buildActivity(NotificationIrVideo.class, tap).setup();
        assertEquals(MainActivity.class.getName(), component(TestSupport.nextStarted()));
    }

    static QuitarPublicidadActivity screen() {
        Intent intent = new Intent(app(), QuitarPublicidadActivity.class).putExtra("email", ANA);
        return Robolectric.buildActivity(QuitarPublicidadActivity.class, intent).setup().get();
    }

    /** Splash signed in (stores the token, reads the ad-free flag), then the remove-ads screen. */
    static QuitarPublicidadActivity removeAdsScreen() {
        signIn();
        // The splash stores the token and the flag; its home Intent is taken off the queue without
        // being launched.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.nextStarted();
        return screen();
    }

    static int adFree() {
        // -1 means the flag was never stored.
        return app().getSharedPreferences("credenciales", Context.MODE_PRIVATE)
                .getInt("quitarPublicidad", -1);
    }

    @Test
    public void boughtPlanIsStoredAndTheRestartMakesTheAppAdFree() throws Exception {
        QuitarPublicidadActivity screen = removeAdsScreen();
        assertEquals(0, adFree());
        // The test purchase's product, order id and token are handed back when the three-month
        // plan is bought.
        BillingClient.setTestPurchase("tvlatino_publicidad_tres_meses", "GPA.1234", "tok-3m");
        screen.tresMesesButton.performClick();
        // Launching the purchase screen completes the test purchase; on success the content is
        // hidden, the server stores one purchase and a final message is shown.
        TestSupport.launch(TestSupport.nextStarted()); // the purchase screen
        TestSupport.waitFor(() -> screen.contentLayout.getVisibility() == View.GONE);
        assertEquals(1, ApiServer.purchaseCount(ANA));
        assertTrue(screen.finalMessageText.getText().length() > 0);
        // The screen then finishes and restarts the splash, which reads the new ad-free flag from
        // the server.
        Intent restart = TestSupport.nextStarted();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), component(restart));
        TestSupport.launch(restart);
        TestSupport.waitFor(() -> adFree() == 1);
    }

    @Test
    public void withoutATestPurchaseTheFlowEndsUnpaidAndChangesNothing() throws Exception {
        QuitarPublicidadActivity screen = removeAdsScreen();
        for (ImageView plan : new ImageView[]{screen.unMesButton, screen.tresMesesButton, screen.seisMesesButton, screen.doceMesesButton}) {
            // getCurrent gives the state drawable's image for the present state, so a pressed plan
            // must give a different object.
            Object normal = plan.getDrawable().getCurrent();
            plan.setPressed(true); // the pressed plan shows another image
            assertNotSame(normal, plan.getDrawable().getCurrent());
            plan.setPressed(false);
        }
        for (View button : new View[]{screen.unMesButton, screen.seisMesesButton, screen.doceMesesButton}) {
            button.performClick();
            TestSupport.launch(TestSupport.nextStarted()); // the purchase screen: the user backs out
            // Five seconds lets any delayed work run, and still no screen starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        assertEquals(View.VISIBLE, screen.contentLayout.getVisibility());
        assertEquals(0, ApiServer.purchaseCount(ANA));
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, adFree());
    }

    @Test
    public void purchaseTheServerRefusesIsReported() throws Exception {
        // The screen is opened directly, skipping the splash, so no session token is stored.
        QuitarPublicidadActivity screen = screen();
        BillingClient.setTestPurchase("tvlatino_publicidad_un_mes", "GPA.5678", "tok-1m");
        screen.unMesButton.performClick();
        TestSupport.launch(TestSupport.nextStarted()); // no session token stored: the store is refused
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No se pudo"));
        assertEquals(View.VISIBLE, screen.contentLayout.getVisibility());
        assertEquals(0, ApiServer.purchaseCount(ANA));
    }

    @Test
    public void billingErrorsAreToldToTheUser() throws Exception {
        QuitarPublicidadActivity screen = screen();
        // Each response code is paired with its expected message; for example, code 7 gives the
        // error text followed by " código: 7".
        int[] codes = {3, 4, 6, -3, 7};
        int[] texts = {R.string.PAGOS_MENSAJE_BILLING_UNAVAILABLE, R.string.PAGOS_MENSAJE_ITEM_UNAVAILABLE,
                R.string.PAGOS_MENSAJE_ERROR, R.string.PAGOS_MENSAJE_SERVICE_TIMEOUT, R.string.PAGOS_MENSAJE_ERROR};
        for (int k = 0; k < codes.length; k++) {
            ShadowToast.reset();
            BillingClient.setTestResponseCode(codes[k]);
            screen.unMesButton.performClick();
            TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
            String expected = screen.getString(texts[k]) + (codes[k] == 7 ? " código: 7" : "");
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.VISIBLE, screen.contentLayout.getVisibility());
    }

    @Test
    public void aboutShowsItsTextAndPoliciesLoadThePolicyPage() {
        AcercaDeActivity about = Robolectric.buildActivity(AcercaDeActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view in the about screen shows the about text.
        about.getWindow().getDecorView().findViewsWithText(found, about.getString(R.string.acerca_de_texto), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        PoliticasActivity policies = Robolectric.buildActivity(PoliticasActivity.class).setup().get();
        WebView web = policies.findViewById(R.id.webview);
        // The policy screen's WebView loads this privacy URL.
        assertEquals("https://policy.example/privacy", shadowOf(web).getLastLoadedUrl());
    }
}
