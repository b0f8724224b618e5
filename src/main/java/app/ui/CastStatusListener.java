/*
 * Reacts to cast player status updates for the activity that registered it. Each update reads the
 * activity's remote client and media status, and each playing update increments the activity's
 * playCount. The first playing update after a load sends a view record through a ViewStoreTask,
 * built from the activity's email and channel and a decrypted token. Other states are only logged.
 * The activity resets playCount to 0 on each cast load, so the shared counter, not the listener
 * instance, decides when a view is sent.
 */
package app.ui;

import app.billing.TokenDecryptor;
import app.model.ViewRequest;
import app.net.ViewStoreTask;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastStatusListener implements RemoteMediaClient.Listener {

    public final int channelId;
    public final VideoCastActivity activity2;


    public CastStatusListener(VideoCastActivity activity, int channelId){
        this.activity2 = activity;
        this.channelId = channelId;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {

    }

    @Override
    public void onStatusUpdated() {
        System.out.println("-*-*-*-*-*-*-*-*-*-*-* dentro de onStatusUpdated");

        // The client is read from the activity on every update. While it is still null, before any
        // cast load, the update ends with no effect.
        RemoteMediaClient remoteMediaClient = activity2.remoteMediaClient;
        if (remoteMediaClient == null) {
            return;
        }

        final MediaStatus const_status = remoteMediaClient.getMediaStatus();
        if (const_status != null) {
            // player state: 2 = playing, 3 = paused, 4 = buffering
            int state = const_status.playerState;
            if (state == 2){
                // playCount is shared with the activity. For example, the sequence playing,
                // paused, playing gives counts 1 and then 2, so only the first playing update
                // sends a view until loadMedia resets the count to 0.
                activity2.playCount++;
                System.out.println("-------------------------- PLAYER_STATE_PLAYING");
                if (activity2.playCount==1) {
                    System.out.println("-------------------------- PLAYER_STATE_PLAYING enviar vista");
                    // Listeners of earlier loads stay registered and may see this update first, so the
                    // view takes the channel that the activity is playing now.
                    ViewRequest request = new ViewRequest(activity2.email, activity2.channelId, "cast");
                    TokenDecryptor tokenDecryptor = new TokenDecryptor();
                    // The token comes from the activity's base context, so it is the same stored
                    // token the activity itself reads in sendViewCount.
                    request.token = tokenDecryptor.readDecryptedToken(activity2.getBaseContext());
                    ViewStoreTask storeTask = new ViewStoreTask();
                    storeTask.execute(new ViewRequest[]{request});
                }
            }
            if (state == 4){
                System.out.println("-------------------------- PLAYER_STATE_BUFFERING");
            }

            if (state == 3){
                System.out.println("-------------------------- PLAYER_STATE_PAUSED");
            }

            if (state == 3){
                System.out.println("-------------------------- IDLE_REASON_INTERRUPTED");
            }

            if (state == 4){
                System.out.println("-------------------------- IDLE_REASON_ERROR");
            }
        }
    }
}
