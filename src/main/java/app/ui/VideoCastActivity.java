/*
 * Plays a chosen channel on a connected cast device or in a local player, with ads placed in front
 * of playback. showAd stores the channel, then either loads media directly or first shows a
 * rewarded video, falling back to an interstitial and then to a direct load. The direct path is
 * taken when the "quitarPublicidad" preference is 1 or the "controlPublicidad" counter is above 0.
 * loadMedia takes one from that counter, then sends an HLS load request to the cast session or
 * starts VideoExoActivity. sendViewCount refreshes the counter through a ControlNumberTask, whose
 * result lands in onNumberLoaded, or sets it to 5 once ad loads have failed 10 times. onResume and
 * onPause attach and detach the session listener.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.TokenDecryptor;
import app.model.Channel;
import app.net.ControlNumberTask;
import app.net.NumberCallback;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.MediaLoadRequest;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdsLogger;
import com.branevan.tvlatino.R;
import com.branevan.tvlatino.VideoExoActivity;

import com.google.android.gms.cast.framework.CastStateSource;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.internal.InternalInterstitialAd;
import com.google.android.gms.ads.internal.MobileAdsEntryPoint;

import java.util.ArrayList;

public class VideoCastActivity extends AppCompatActivity implements RewardedVideoAdListener, NumberCallback {
    /**
     * Read by CastStatusListener when it builds the view request for a cast load.
     */
    public String email = "";
    public InterstitialAd interstitialAd;
    public RewardedVideoAd rewardedVideoAd;
    public SessionManager sessionManager;
    public CastContext castContext;
    public CastSession castSession;
    public ArrayList<Channel> channels;
    /**
     * Registered in onResume and removed in onPause, so session callbacks arrive only while the
     * activity is in the foreground.
     */
    public SessionManagerListener sessionListener = new CastSessionCallbacks();
    /**
     * Stays null until the first cast load; CastStatusListener does nothing while it is null.
     */
    public RemoteMediaClient remoteMediaClient = null;
    /**
     * Set to 0 by each cast load and incremented by CastStatusListener on every playing update; a
     * view is sent only when it reaches 1.
     */
    public int playCount = 0;
    /**
     * channelId, title and link are kept by showAd so that onRewarded can start the same load once
     * the ad has paid out.
     */
    public int channelId = 0;
    public String title = "";
    public String link = "";
    /**
     * Counts rewarded-ad load failures; once it reaches 10, sendViewCount stops calling the
     * server.
     */
    public int adFailCount = 0;

    @Override
    public void onRewardedVideoCompleted() {
        System.out.println("............ onRewardedVideoAdOpened Un anuncio ha completado");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        System.out.println("............ onRewardedVideoAdOpened Un anuncio que has echo click.");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        System.out.println("............ onRewardedVideoAdOpened Un anuncio que has abierto.");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        System.out.println("............ onRewardedVideoAdOpened Un anuncio ha fallado para cargar");
        // On each failure the counter is refreshed and a reload is tried. For example, the tenth
        // failure makes adFailCount 10, so sendViewCount writes 5 instead of starting a task.
        adFailCount++;
        sendViewCount();
        rewardedVideoAd.loadAd(getApplicationContext().getString(R.string.admob_video), new AdRequest.Builder().build().requestParcel);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        System.out.println("............ onRewardedVideoAdLoaded Un anuncio que ha cargado");
    }


    @Override
    public void onRewardedVideoStarted() {
        System.out.println("............ onRewardedVideoAdOpened Un anuncio que has comenzado.");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Preloading after close lets the next showAd find a ready ad. Closing without a reward
        // does not start playback.
        rewardedVideoAd.loadAd(getApplicationContext().getString(R.string.admob_video), new AdRequest.Builder().build().requestParcel);
    }

    @Override
    public void onRewarded(RewardItem reward) {
        System.out.println("............ onRewardedVideoAdOpened Recompensa del anuncio.");
        // The refresh runs asynchronously while loadMedia takes one from the counter right away.
        // The later onNumberLoaded result therefore overwrites that decremented value.
        sendViewCount();
        loadMedia(channelId, title, link);
        rewardedVideoAd.loadAd(this.getApplicationContext().getString(R.string.admob_video), new AdRequest.Builder().build().requestParcel);
    }

    public void showAd(int channelId, String title, String link){
        this.channelId = channelId;
        this.title = title;
        this.link = link;

        // For example, quitarPublicidad 0 with controlPublicidad 3 loads directly, and loadMedia
        // then stores 2; a counter of 0 or less falls through to the ads.
        if (getSharedPreferences("credenciales", Context.MODE_PRIVATE).getInt("quitarPublicidad", 0) == 1 ||getSharedPreferences("credenciales", Context.MODE_PRIVATE).getInt("controlPublicidad", 0) > 0)
            loadMedia(channelId, title, link);
        else{
            if(rewardedVideoAd.isLoaded()){
                System.out.println("####################### video listo");
                rewardedVideoAd.show();
            }
            else{
                System.out.println("####################### video no listo");
                // checks whether the interstitial ad has finished loading
                boolean interstitialLoaded = false;
                // Readiness is read from the ad manager. A RemoteException leaves
                // interstitialLoaded false, which sends control to a direct loadMedia.
                InternalInterstitialAd internalAd = interstitialAd.internalAd;
                try {
                    if (internalAd.adManager != null) {
                        interstitialLoaded = internalAd.adManager.isReady();
                    }
                } catch (RemoteException e) {
                    AdsLogger.error("#008 Must be called on the main UI thread.", e);
                }
                if (interstitialLoaded) {
                    System.out.println("####################### interstitialAd listo");
                    // This branch does not call loadMedia itself.
                    interstitialAd.show();
                } else {
                    System.out.println("####################### interstitialAd no listo");
                    loadMedia(channelId, title, link);
                }
            }
        }
    }

    /**
     * loads the remote media
     */
    public void loadMedia(int channelId, String title, String link) {

        // The decrement happens before the channel and link check, so a call that returns early
        // still uses up one. The value can go below 0, for example 0 becomes -1, which still fails
        // the "> 0" test in showAd. commit writes synchronously.
        int counter = getSharedPreferences("credenciales", Context.MODE_PRIVATE).getInt("controlPublicidad", 0) - 1;
        SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
        editor.putInt("controlPublicidad", counter);
        editor.commit();

        // A channelId of 0 or an empty link ends the call here, with neither cast nor local
        // playback.
        if(channelId == 0 || link.compareTo("")==0){
            return;
        }

        // reads the cast state; 4 means a cast device is connected
        Preconditions.checkMainThread("Must be called from the main thread.");
        SessionManager contextSessionManager = this.castContext.sessionManager;
        int castState;
        try {
            castState = contextSessionManager.castStateSource.getCastState();
        } catch (RemoteException e) {
            SessionManager.Logger.w(e, "Unable to call %s on %s.", "addCastStateListener", CastStateSource.class.getSimpleName());
            // On a RemoteException the state is set to 1, which is not 4, so the local player path
            // below is taken.
            castState = 1;
        }

        if (castState == 4) {
            this.castSession = sessionManager.getCurrentCastSession();

            MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            // Each key type is checked before the title is written straight into the metadata
            // bundle; the title is used for both the title and the subtitle.
            MediaMetadata.checkKeyType(MediaMetadata.KEY_TITLE, 1);
            mediaMetadata.values.putString(MediaMetadata.KEY_TITLE, title);
            MediaMetadata.checkKeyType(MediaMetadata.KEY_SUBTITLE, 1);
            mediaMetadata.values.putString(MediaMetadata.KEY_SUBTITLE, title);

            System.out.println("****************** dentro de loadMedia");

            MediaInfo mediaInfo = new MediaInfo(link, -1, null, null, -1L, null, null, null, null, null, null);
            // The link is sent as a buffered stream with the HLS playlist MIME type.
            mediaInfo.streamType = MediaInfo.STREAM_TYPE_BUFFERED;
            mediaInfo.contentType = "application/x-mpegURL";
            mediaInfo.metadata = mediaMetadata;

            this.remoteMediaClient = this.castSession.getRemoteMediaClient();
            // The count is reset before the new listener is added, so the first playing update of
            // this load sends a view.
            this.playCount = 0;
            this.remoteMediaClient.addListener(new CastStatusListener(this, channelId));

            RemoteMediaClient client = this.remoteMediaClient;
            MediaLoadOptions loadOptions = new MediaLoadOptions(true, 0L, 1.0D, null, null, null, null, null);
            Preconditions.checkMainThread("Must be called from the main thread.");
            // If client.q() returns true, the load request is sent on the client's own session.
            // Otherwise a failed result with code 17 is built and nothing is sent.
            if (!client.q()) {
                RemoteMediaClient.failedResult(17, null);
            } else {
                client.send(new MediaLoadRequest(client, client.session, mediaInfo, loadOptions));
            }
        }
        else{
            // Without a connected cast device, the channel id and link are handed to the local
            // player as the "id_canal" and "link" extras.
            Intent intent = new Intent(getApplicationContext(), VideoExoActivity.class);
            intent.putExtra("id_canal", channelId);
            intent.putExtra("link", link);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.sessionManager.removeSessionManagerListener(sessionListener, Session.class);
        // Cleared here and read again from sessionManager in onResume, so a session that changed
        // while paused is picked up.
        castSession = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        this.castSession = sessionManager.getCurrentCastSession();
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.sessionManager.addSessionManagerListener(sessionListener, Session.class);
        // rewardedVideoAd is null when setupAds skipped ad creation, so the listener and resume
        // call are guarded.
        if(rewardedVideoAd!=null) {
            rewardedVideoAd.setRewardedVideoAdListener(this);
            rewardedVideoAd.resume(this);
        }
    }

    public void setupAds(){
        // Ads are created only when quitarPublicidad is 0. The interstitial gets an
        // ActivityCallback listener, and the rewarded ad reports to this activity.
        if(getSharedPreferences("credenciales", Context.MODE_PRIVATE).getInt("quitarPublicidad", 0) == 0) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getApplicationContext().getString(R.string.admob_interstitial));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new ActivityCallback(this));

            rewardedVideoAd = MobileAdsEntryPoint.getInstance().getRewardedVideoAdInstance(this);
            rewardedVideoAd.setRewardedVideoAdListener(this);

            rewardedVideoAd.loadAd(getApplicationContext().getString(R.string.admob_video), new AdRequest.Builder().build().requestParcel);
        }
    }

    public void sendViewCount() {
        TokenDecryptor tokenDecryptor = new TokenDecryptor();
        String token = tokenDecryptor.readDecryptedToken(this);

        // Below 10 failures the counter comes from the server; at 10 or more it is set locally to
        // 5.
        if(adFailCount < 10) {
            ControlNumberTask controlNumberTask = new ControlNumberTask();
            controlNumberTask.listener = this;
            controlNumberTask.execute(new String[]{token});
        }
        else{
            SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
            editor.putInt("controlPublicidad", 5);
            editor.commit();
        }
    }

    @Override
    public void onNumberLoaded(int response) {
        // The server response replaces the counter as is, including any decrement loadMedia made
        // in the meantime.
        SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
        editor.putInt("controlPublicidad", response);
        editor.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is destroyed before its listener is cleared.
        if (rewardedVideoAd!=null) {
            rewardedVideoAd.destroy(this);
            rewardedVideoAd.setRewardedVideoAdListener(null);
        }
    }

    /**
     * Only onSessionStartFailed does anything, and it only logs. The private constructor is still
     * reachable from the field initializer of the enclosing activity.
     */
    public class CastSessionCallbacks implements SessionManagerListener {
        private CastSessionCallbacks(){}

        @Override
        public void onSessionStarting(Session session){
        }

        @Override
        public void onSessionResuming(Session session, String sessionId){
        }

        @Override
        public void onSessionStartFailed(Session session, int error){
            System.out.println("****************** dentro de onSessionStartFailed");
        }

        @Override
        public void onSessionEnded(Session session, int error){
        }

        @Override
        public void onSessionSuspended(Session session, int reason){
        }

        @Override
        public void onSessionStarted(Session session, String sessionId){
        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended){
        }

        @Override
        public void onSessionResumeFailed(Session session, int error){
        }

        @Override
        public void onSessionEnding(Session session){
        }
    }
}
