/*
 * Robolectric tests for playing a channel: picking one on the home screen (with a rewarded ad, an
 * interstitial, no ad, or a cast device), and the VideoExoActivity and VideoActivity player
 * screens sending views and error reports to the local ApiServer. The server starts once per class
 * and is reset before each test. signIn drives the splash so it stores Ana's token in the
 * "credenciales" preferences. home() then launches the home screen with the chosen ad flag. Ad
 * loads, callbacks and server answers are posted work, so tests advance the shadowed main looper
 * with idle or idleFor, or poll with TestSupport.waitFor.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.branevan.tvlatino.*;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.auth.api.signin.internal.SignInHelper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import apiserver.ApiServer;
import app.TestSupport;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Every sign-in here uses this account, and the server's view and error counts are looked up
     * by this email.
     */
    static final String ANA = "ana.perez@example.com";

    /**
     * Builds the stream URL for a channel id, for example 1 gives .../stream/1.m3u8; assertPlays
     * checks that the player gets this same pairing of id and link.
     */
    static String link(int id) {
        return "https://channels.example/stream/" + id + ".m3u8";
    }

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Before
    public void fresh() {
        ApiServer.reset();
    }

    @After
    public void clear() {
        // failLoads is a static switch on AdRequest, so if it stayed true, ads would fail in every
        // later test of the run.
        AdRequest.failLoads = false;
        FirebaseAuth.getInstance().signOut();
        // Clearing the listeners after signOut keeps screens from this test from being notified by
        // a later test's sign-in.
        FirebaseAuth.getInstance().authStateListeners.clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // The app under test keeps its token and ad counters in this private preferences file, and
        // the tests read and write it directly.
        return app().getSharedPreferences("credenciales", 0);
    }

    static void idleFor(long ms) {
        // Moves the main looper's clock forward by ms, running every message that is due by then,
        // such as delayed ad loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Intent next() {
        // Returns and removes the next activity start the shadow application recorded, or null
        // when none is pending; tests use null to assert that nothing started.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Ana signs in and the splash stores her token; returns the home screen it opens. */
    static Intent signIn() {
        // Builds a Google sign-in result for Ana and signs in to Firebase with its id token;
        // idling the main looper then delivers the auth state change before the splash is built.
        FirebaseAuth.getInstance().signInWithCredential(new GoogleAuthCredential(SignInHelper.getSignInResultFromIntent(SignInHelper.resultIntent(ANA, "Ana", "firebase-uid-ana")).signInAccount.idToken, null));
        shadowOf(Looper.getMainLooper()).idle();
        // With a user signed in, the splash stores the token and starts the home screen, and
        // nextStarted hands back that Intent without launching it.
        Robolectric.buildActivity(MainActivity.class).setup();
        return TestSupport.nextStarted();
    }

    static InicioActivity home(int quitarPublicidad) throws Exception {
        Intent home = signIn();
        // The flag is written after the splash has run and before home is launched, so it
        // overrides what the splash stored: 0 keeps ads, while 1 gives a home with no rewarded ad
        // (asserted in the cast test).
        prefs().edit().putInt("quitarPublicidad", quitarPublicidad).commit();
        return TestSupport.launch(home);
    }

    static void assertPlays(int id) {
        Intent played = next();
        assertEquals(VideoExoActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(id, played.getIntExtra("id_canal", 0));
        assertEquals(link(id), played.getStringExtra("link"));
    }

    static ActivityController<VideoExoActivity> exo(int id, String link) {
        // Opens the player screen directly with the two extras a channel selection passes, and
        // runs it up to resumed.
        Intent intent = new Intent(app(), VideoExoActivity.class).putExtra("id_canal", id).putExtra("link", link);
        return Robolectric.buildActivity(VideoExoActivity.class, intent).setup();
    }

    @Test
    public void showAdPlaysAfterTheRewardOrTheInterstitialOrAtOnce() throws Exception {
        // The server's number is 0 here. With the counter set to 1, channel 1 plays at once and
        // drops the counter to 0, so channels 2 to 4 each reach the ad choice.
        ApiServer.setNumero(0);
        InicioActivity home = home(0);
        idleFor(500); // both ads load
        prefs().edit().putInt("controlPublicidad", 1).commit();
        home.onItemSelected(1, "Andes Música", link(1)); // counter above 0: no ad
        assertPlays(1);
        assertEquals(0, prefs().getInt("controlPublicidad", 9));
        home.onItemSelected(2, "Pampa Noticias", link(2)); // the rewarded video plays first
        // Nothing starts while the ad is showing; the idle below delivers its callback, and only
        // then is the player started.
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays(2);
        home.onItemSelected(3, "Chiquitines TV", link(3)); // video reloading: the interstitial
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays(3);
        // Both ads were just shown and are still reloading, so channel 4 plays without one;
        // another 500 ms lets both reloads finish.
        home.onItemSelected(4, "Altiplano TV", link(4)); // both reloading: no ad
        assertPlays(4);
        idleFor(500);
        assertTrue(home.rewardedVideoAd.isLoaded() && home.interstitialAd.internalAd.adManager.isReady());
    }

    @Test
    public void failedLoadsAreCountedAndFromTenOnTheCounterIsFive() throws Exception {
        ApiServer.setNumero(7);
        AdRequest.failLoads = true;
        InicioActivity home = home(0);
        // Starting at 9, the two failed loads bring the count to 10 and 11, and from 10 on the
        // counter is set to 5 rather than to the server's number.
        home.adFailCount = 9;
        idleFor(500); // the interstitial and the video fail: 10 and 11
        assertEquals(11, home.adFailCount);
        assertEquals(5, prefs().getInt("controlPublicidad", 0));
        // From 0, the two reload failures reach only 2, which is below 10, so the counter goes
        // back to the server's 7; that value arrives asynchronously, hence the wait.
        home.adFailCount = 0;
        idleFor(500); // their reloads fail: 1 and 2, below 10 the server's number
        AdRequest.failLoads = false;
        assertEquals(2, home.adFailCount);
        TestSupport.waitFor(() -> prefs().getInt("controlPublicidad", 0) == 7);
    }

    @Test
    public void castLoadsOnTheConnectedDeviceWithOneViewPerLoad() throws Exception {
        InicioActivity home = home(1);
        assertNull(home.rewardedVideoAd); // ad-free: no ads, showAd plays at once
        CastOptions options = CastContext.getSharedInstance(home).castOptions;
        assertEquals("CC1AD845", options.receiverApplicationId);
        assertEquals(InicioActivity.class.getName(), options.mediaOptions.expandedControllerActivityClassName);
        home.onItemSelected(1, "Andes Música", link(1));
        // With no cast device connected, selecting a channel falls back to the local player.
        assertPlays(1); // no device yet
        CastContext.connectDevice(home);
        home.onItemSelected(1, "Andes Música", link(1));
        assertEquals(link(1), CastContext.loadedMedia(home).contentId);
        // Each load on the device records one view of type "cast" on the server; no activity
        // starts for it (asserted at the end).
        TestSupport.waitFor(() -> ApiServer.viewCount(ANA, "cast") == 1);
        home.onItemSelected(5, "Samba Som", link(5));
        assertEquals(link(5), CastContext.loadedMedia(home).contentId);
        TestSupport.waitFor(() -> ApiServer.viewCount(ANA, "cast") == 2);
        // The pause gives any extra view request time to reach the server before the totals are
        // checked as exactly 2.
        Thread.sleep(500);
        assertEquals(2, ApiServer.viewCount(ANA));
        assertEquals(1, ApiServer.viewCount(ANA, 5)); // the second view is the second channel's
        assertNull(next());
    }

    @Test
    public void exoScreenPlaysTheLinkAndSendsOneView() throws Exception {
        signIn();
        // A task parked on the serial AsyncTask executor holds back the screen's check until the
        // first screen is destroyed; countDown then releases it.
        CountDownLatch leave = new CountDownLatch(1); // the check answers once the user has left
        AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { leave.await(); } catch (InterruptedException e) { } });
        ActivityController<VideoExoActivity> left = exo(1, link(1)).pause().stop().destroy();
        leave.countDown();
        ActivityController<VideoExoActivity> screen = exo(1, link(1));
        // The progress bar is hidden once the stream is ready to play.
        TestSupport.waitFor(() -> screen.get().progressBar.getVisibility() == View.GONE);
        TestSupport.waitFor(() -> ApiServer.viewCount(ANA, "mobil") == 1);
        // The destroyed screen never builds a player, even though its check answered later, and
        // only the second screen's view is counted.
        assertNull(left.get().player);
        screen.pause().stop().destroy();
        assertEquals(1, ApiServer.viewCount(ANA, 1));
    }

    @Test
    public void exoScreenClosesOn404OrARefusedCheckAndRetriesOtherErrors() throws Exception {
        signIn();
        // Channel 9 is the 404 case: the screen finishes and one error is reported for channel 9.
        VideoExoActivity offAir = exo(9, link(9)).get();
        TestSupport.waitFor(offAir::isFinishing);
        TestSupport.waitFor(() -> ApiServer.errorCount(ANA, 9) == 1);

        // For an unreachable host the player errors are logged under the tag "MainActivity"; three
        // or more entries show the retries, yet the screen stays open and only one error reaches
        // the server.
        ActivityController<VideoExoActivity> unreachable = exo(1, "https://offline.example/1.m3u8");
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("MainActivity").stream()
                .filter(l -> l.msg.startsWith("Listener-onPlayerError")).count() >= 3);
        assertFalse(unreachable.get().isFinishing());
        unreachable.pause().stop().destroy();
        assertEquals(1, ApiServer.errorCount(ANA));

        // With the stored token removed, the server check refuses, and the screen finishes with
        // the refusal toast.
        prefs().edit().remove("token").commit();
        VideoExoActivity refused = exo(1, link(1)).get();
        TestSupport.waitFor(refused::isFinishing);
        assertEquals(refused.getString(R.string.respuesta_f_control_seguridad), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mediaPlayerScreenPlaysWithControlsAndReportsErrors() throws Exception {
        signIn();
        // The media lasts 60000 ms and takes 100 ms to prepare, and an unknown error is scheduled
        // at the 1000 ms offset.
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(60000, 100);
        media.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(link(1))), media);
        Intent intent = new Intent(app(), VideoActivity.class).putExtra("id_canal", 1).putExtra("link", link(1));
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity screen = controller.get();
        // EMULATE makes a call in the wrong player state act as it would on a device, instead of
        // being accepted silently.
        shadowOf(screen.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device
        // The first pass is the first showing; the second pass restarts the screen. In both passes
        // the surface callbacks are fired by hand, because the shadow surface never creates
        // itself.
        for (int shown = 0; shown < 2; shown++) {
            if (shown > 0) { // the user leaves and comes back: the surface is made again
                controller.pause().stop().restart().start().resume();
            }
            SurfaceHolder holder = screen.videoSurface.getHolder();
            for (SurfaceHolder.Callback callback : shadowOf(screen.videoSurface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(holder);
            }
            // 100 ms covers the preparation delay, so playback has begun by the check.
            idleFor(100);
            assertTrue(screen.mediaPlayer.isPlaying());
        }
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        // A touch on the screen shows the playback controls; pause toggles the player, and full
        // screen asks for landscape.
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        app.PlaybackController controls = screen.mediaController;
        assertEquals(View.VISIBLE, controls.getVisibility());
        controls.pauseButton.performClick();
        assertFalse(screen.mediaPlayer.isPlaying());
        controls.fullScreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        controls.pauseButton.performClick();
        assertTrue(screen.mediaPlayer.isPlaying());

        // Playing on reaches the error scheduled at 1000 ms, which shows the toast and sends one
        // error report for channel 1.
        idleFor(1000); // the stream fails
        assertEquals("Problemas con el canal por favor intente mas tarde", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> ApiServer.errorCount(ANA, 1) == 1);
        controller.pause().stop().destroy();
        // Destroying the screen releases the player, which leaves it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.mediaPlayer).getState());

        ShadowToast.reset();
        // Setting channel 2's data source throws an IOException, so the screen finishes during
        // setup with the same toast; the intent is reused with its extras replaced.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app(), Uri.parse(link(2))), new IOException("no stream"));
        intent.putExtra("id_canal", 2).putExtra("link", link(2));
        assertTrue(Robolectric.buildActivity(VideoActivity.class, intent).setup().get().isFinishing());
        assertEquals("Problemas con el canal por favor intente mas tarde", ShadowToast.getTextOfLatestToast());
    }
}
