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

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdsLogger;
import com.branevan.tvlatino.R;
import com.branevan.tvlatino.VideoExoActivity;

import d.c.b.b.d.n.n0;
import d.c.b.b.d.n.p;
import d.c.b.b.d.n.r.f;
import ads.internal.overlay.b6;
import ads.internal.overlay.w5;
import ads.internal.overlay.x20;
import ads.internal.overlay.y20;

import java.util.ArrayList;

/**
 * Before each channel it plays a rewarded ad, an interstitial or no ad. It then casts if a device
 * is connected, otherwise it opens VideoExoActivity.
 */
public class VideoCastActivity extends AppCompatActivity implements d.c.b.b.a.q.a, NumberCallback {
    public String email = "";
    public d.c.b.b.a.g interstitialAd;
    public b6 rewardedVideoAd;
    public d.c.b.b.d.n.o sessionManager;
    public d.c.b.b.d.n.b_2 castContext;
    public d.c.b.b.d.n.d_2 castSession;
    public ArrayList<Channel> channels;
    public p sessionListener = new CastSessionCallbacks();
    public f remoteMediaClient = null;
    public int playCount = 0;
    public int channelId = 0;
    public String title = "";
    public String link = "";
    public int adFailCount = 0;

    @Override
    public void A() {
        System.out.println("............ onRewardedVideoAdOpened Un anuncio ha completado");
    }

    @Override
    public void D() {
        System.out.println("............ onRewardedVideoAdOpened Un anuncio que has echo click.");
    }

    @Override
    public void E() {
        System.out.println("............ onRewardedVideoAdOpened Un anuncio que has abierto.");
    }

    /**
     * A failed load still reports a view. After 10 failures, sendViewCount writes a fixed 5 to
     * controlPublicidad instead of asking the server.
     */
    @Override
    public void c(int errorCode) {
        System.out.println("............ onRewardedVideoAdOpened Un anuncio ha fallado para cargar");
        adFailCount++;
        sendViewCount();
        // Reloads at once so a later showAd can find a ready ad.
        rewardedVideoAd.a(getApplicationContext().getString(R.string.admob_video), new d.c.b.b.a.c_2.a().a().a);
    }

    @Override
    public void i0() {
        System.out.println("............ onRewardedVideoAdLoaded Un anuncio que ha cargado");
    }


    @Override
    public void y() {
        System.out.println("............ onRewardedVideoAdOpened Un anuncio que has comenzado.");
    }

    @Override
    public void C() {
        rewardedVideoAd.a(getApplicationContext().getString(R.string.admob_video), new d.c.b.b.a.c_2.a().a().a);
    }

    /**
     * The media loads here, after the reward, using the channel stored by showAd.
     */
    @Override
    public void a(w5 reward) {
        System.out.println("............ onRewardedVideoAdOpened Recompensa del anuncio.");
        sendViewCount();
        loadMedia(channelId, title, link);
        rewardedVideoAd.a(this.getApplicationContext().getString(R.string.admob_video), new d.c.b.b.a.c_2.a().a().a);
    }

    /**
     * Stores the arguments so the reward callback can load the same channel later.
     */
    public void showAd(int channelId, String title, String link){
        this.channelId = channelId;
        this.title = title;
        this.link = link;

        // No ad is shown when quitarPublicidad is 1 or the controlPublicidad counter is still
        // positive.
        if (getSharedPreferences("credenciales", Context.MODE_PRIVATE).getInt("quitarPublicidad", 0) == 1 ||getSharedPreferences("credenciales", Context.MODE_PRIVATE).getInt("controlPublicidad", 0) > 0)
            loadMedia(channelId, title, link);
        else{
            if(rewardedVideoAd.a()){
                System.out.println("####################### video listo");
                // Playback does not start here; it waits for the reward callback.
                rewardedVideoAd.b();
            }
            else{
                System.out.println("####################### video no listo");
                // checks whether the interstitial ad has finished loading
                boolean interstitialLoaded = false;
                // If the loaded check throws, the flag stays false and the media plays without an
                // ad.
                x20 internalAd = interstitialAd.a;
                try {
                    if (internalAd.e != null) {
                        interstitialLoaded = internalAd.e.F();
                    }
                } catch (RemoteException e) {
                    AdsLogger.error("#008 Must be called on the main UI thread.", e);
                }
                if (interstitialLoaded) {
                    System.out.println("####################### interstitialAd listo");
                    interstitialAd.a();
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

        // The counter drops on every call, even when the early return below follows. It has no
        // floor: 0 becomes -1, which showAd treats the same as 0. Example: after the counter is
        // set to 5, five loads bring it to 0 and ads return.
        int counter = getSharedPreferences("credenciales", Context.MODE_PRIVATE).getInt("controlPublicidad", 0) - 1;
        SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
        editor.putInt("controlPublicidad", counter);
        editor.commit();

        // Channel 0 or an empty link loads nothing, but one counter unit is already spent.
        if(channelId == 0 || link.compareTo("")==0){
            return;
        }

        // reads the cast state; 4 means a cast device is connected
        Preconditions.checkMainThread("Must be called from the main thread.");
        d.c.b.b.d.n.o contextSessionManager = this.castContext.c_4;
        int castState;
        try {
            castState = contextSessionManager.a.C0();
        } catch (RemoteException e) {
            d.c.b.b.d.n.o.b.a(e, "Unable to call %s on %s.", "addCastStateListener", n0.class.getSimpleName());
            // Any value other than 4 sends playback to the local player.
            castState = 1;
        }

        if (castState == 4) {
            this.castSession = sessionManager.a();

            d.c.b.b.d.h mediaMetadata = new d.c.b.b.d.h(1);
            d.c.b.b.d.h.a("com.google.android.gms.cast.metadata.TITLE", 1);
            mediaMetadata.c_4.putString("com.google.android.gms.cast.metadata.TITLE", title);
            d.c.b.b.d.h.a("com.google.android.gms.cast.metadata.SUBTITLE", 1);
            mediaMetadata.c_4.putString("com.google.android.gms.cast.metadata.SUBTITLE", title);

            System.out.println("****************** dentro de loadMedia");

            // The MIME type marks the link as an HLS stream.
            MediaInfo mediaInfo = new MediaInfo(link, -1, null, null, -1L, null, null, null, null, null, null);
            mediaInfo.c_4 = 1;
            mediaInfo.d_4 = "application/x-mpegURL";
            mediaInfo.e_3 = mediaMetadata;

            this.remoteMediaClient = this.castSession.c();
            // Reset before the new listener is added so the new stream reports exactly one view.
            this.playCount = 0;
            this.remoteMediaClient.a(new CastStatusListener(this, channelId));

            f client = this.remoteMediaClient;
            d.c.b.b.d.g loadOptions = new d.c.b.b.d.g(true, 0L, 1.0D, null, null, null, null, null);
            Preconditions.checkMainThread("Must be called from the main thread.");
            // When q() is false the load request is not sent.
            if (!client.q()) {
                f.a(17, null);
            } else {
                client.a(new d.c.b.b.d.n.r.k(client, client.f, mediaInfo, loadOptions));
            }
        }
        else{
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
        // Session callbacks are removed while paused and castSession is cleared. onResume reads it
        // again and re-adds the listener.
        this.sessionManager.b(sessionListener, d.c.b.b.d.n.n.class);
        castSession = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        this.castSession = sessionManager.a();
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.sessionManager.a(sessionListener, d.c.b.b.d.n.n.class);
        // rewardedVideoAd stays null when setupAds ran with quitarPublicidad set.
        if(rewardedVideoAd!=null) {
            rewardedVideoAd.a((d.c.b.b.a.q.a) this);
            rewardedVideoAd.b(this);
        }
    }

    public void setupAds(){
        // Ads are created only when quitarPublicidad is 0.
        if(getSharedPreferences("credenciales", Context.MODE_PRIVATE).getInt("quitarPublicidad", 0) == 0) {
            interstitialAd = new d.c.b.b.a.g(this);
            interstitialAd.a(getApplicationContext().getString(R.string.admob_interstitial));
            interstitialAd.a(new d.c.b.b.a.c_2.a().a());
            interstitialAd.a(new ActivityCallback(this));

            rewardedVideoAd = y20.a().a(this);
            rewardedVideoAd.a((d.c.b.b.a.q.a) this);

            rewardedVideoAd.a(getApplicationContext().getString(R.string.admob_video), new d.c.b.b.a.c_2.a().a().a);
        }
    }

    public void sendViewCount() {
        TokenDecryptor tokenDecryptor = new TokenDecryptor();
        String token = tokenDecryptor.readDecryptedToken(this);

        // Below 10 failures the server supplies the counter through onNumberLoaded.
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

    /**
     * The server value overwrites the counter; it is not added to it.
     */
    @Override
    public void onNumberLoaded(int response) {
        SharedPreferences.Editor editor = getSharedPreferences("credenciales", Context.MODE_PRIVATE).edit();
        editor.putInt("controlPublicidad", response);
        editor.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the rewarded ad and detaches this activity as its listener.
        if (rewardedVideoAd!=null) {
            rewardedVideoAd.a((Context) this);
            rewardedVideoAd.a((d.c.b.b.a.q.a) null);
        }
    }

    public class CastSessionCallbacks implements p {
        private CastSessionCallbacks(){}

        @Override
        public void a(d.c.b.b.d.n.n paramCastSession){
        }

        @Override
        public void b(d.c.b.b.d.n.n paramCastSession, String paramString){
        }

        @Override
        public void b(d.c.b.b.d.n.n paramCastSession, int paramInt){
            System.out.println("****************** dentro de onSessionStartFailed");
        }

        @Override
        public void c(d.c.b.b.d.n.n paramCastSession, int paramInt){
        }

        @Override
        public void d(d.c.b.b.d.n.n paramCastSession, int paramInt){
        }

        @Override
        public void a(d.c.b.b.d.n.n paramCastSession, String paramString){
        }

        @Override
        public void a(d.c.b.b.d.n.n paramCastSession, boolean paramBoolean){
        }

        @Override
        public void a(d.c.b.b.d.n.n paramCastSession, int paramInt){
        }

        @Override
        public void b(d.c.b.b.d.n.n paramCastSession){
        }
    }
}
