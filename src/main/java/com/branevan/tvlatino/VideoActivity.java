/*
 * Plays a channel's stream with the platform MediaPlayer on a SurfaceView and sends view and error
 * requests through ViewStoreTask and ErrorReportTask. onCreate gives the player its data source,
 * but preparation waits for surfaceCreated, which attaches the display and calls prepareAsync.
 * onPrepared then hides the spinner, binds the PlaybackController and starts playback. onStop
 * stops and resets the player and onRestart sets the data source again, so the next surfaceCreated
 * prepares it anew each time the screen comes back. As PlaybackController.PlayerControl, the
 * activity maps controller calls straight onto the MediaPlayer.
 */
package com.branevan.tvlatino;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.FirebaseUserImpl;

import app.PlaybackController;
import app.billing.TokenDecryptor;
import app.model.ChannelIdParams;
import app.model.ViewRequest;
import app.net.ErrorReportTask;
import app.net.ViewStoreTask;

import java.io.IOException;

public class VideoActivity extends AppCompatActivity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, PlaybackController.PlayerControl {

    /**
     * Created once in onCreate and released only in onDestroy; the other lifecycle methods move it
     * between states.
     */
    public MediaPlayer mediaPlayer;
    public PlaybackController mediaController;
    public SurfaceView videoSurface;
    public String logTag = "FullscreenVideoActivity";
    public FirebaseAuth firebaseAuth;
    public FirebaseUser firebaseUser;
    public int channelId = 0;
    public String userName = "";
    public String videoLink = "";
    public ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        // Playback stops before leaving; the player itself is released later, in onDestroy.
        mediaPlayer.pause();
        mediaPlayer.stop();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Establecer el layout de la activity.
        setContentView(R.layout.activity_video);

        //Crear el objeto Firebase y obtenemos el usuario
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();

        //Obtengo el correo electronico del usuario
        userName = ((FirebaseUserImpl) firebaseUser).userInfo.email;

        //Recupero del intent el idcanal
        channelId = this.getIntent().getExtras().getInt("id_canal");

        //obtenemos el url del video
        videoLink = this.getIntent().getExtras().getString("link");

        System.out.println("............... videoUrl => " + videoLink);

        //Obtenemos el progresbar
        progressBar = findViewById(R.id.PB_activityVideoEspera);

        videoSurface = findViewById(R.id.videoSurface);
        SurfaceHolder videoHolder = videoSurface.getHolder();
        videoHolder.addCallback(this);

        mediaPlayer = new MediaPlayer();
        mediaController = new PlaybackController(this);

        try {
            progressBar.setVisibility(View.VISIBLE);
            // The data source must be set before prepareAsync, which runs later in surfaceCreated.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, Uri.parse(videoLink));
            mediaPlayer.setOnPreparedListener(this);
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            System.out.println("********************* error video");
            e.printStackTrace();

            //Sin video no hay nada que reproducir: se avisa al usuario y se cierra la pantalla
            Toast.makeText(getApplicationContext(), "Problemas con el canal por favor intente mas tarde", Toast.LENGTH_LONG).show();
            // finish only schedules closing, so the listeners below are still attached.
            finish();
        }

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                System.out.println("********************* ERROR what => "+what);

                // Only MEDIA_ERROR_UNKNOWN sends an error request and warns the user; a dead
                // server is only logged, and any other code falls through to hiding the spinner.
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        System.out.println("######################### error no especificado");

                        //Enviamos el error al servidor
                        ChannelIdParams params = new ChannelIdParams(userName, channelId);
                        params.token = new TokenDecryptor().readDecryptedToken(getBaseContext());
                        new ErrorReportTask().execute(new ChannelIdParams[]{params});

                        //Mostramos el mensaje al usuario para que intente mas tarde
                        String loadErrorMsg = "Problemas con el canal por favor intente mas tarde";
                        Toast.makeText(getApplicationContext(), loadErrorMsg, Toast.LENGTH_LONG).show();
                        break;
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        System.out.println("######################### error del servidor");
                        break;
                }

                progressBar.setVisibility(View.GONE);

                return true; //return false hace que llame el onComplete. Retornar true evita ejecutar el onComplete de mediaplayer
            }
        });

        // Handling media player information callback
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                System.out.println("#########################3333 onInfo what => "+what);
                // Every rendering-start event sends a view request; unlike VideoExoActivity, no
                // flag limits this to one per screen.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    System.out.println("#########################3333 se esta reproduciendo");
                    //Enviar información al servidor para llevar el control de las personas que ven este canal
                    ViewRequest viewRequest = new ViewRequest(userName, channelId, "mobil");
                    viewRequest.token = new TokenDecryptor().readDecryptedToken(getBaseContext());
                    new ViewStoreTask().execute(new ViewRequest[]{viewRequest});
                }

                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches that no view consumed; returning false leaves the event unhandled.
        mediaController.show(3000);
        return false;
    }

    @Override
    public void pausePlayback() {
        System.out.println("............................ pause");
        mediaPlayer.pause();
    }

    @Override
    public void seekPosition(int position) {
        mediaPlayer.seekTo(position);
    }

    @Override
    public int playbackDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int currentPlaybackPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public boolean isFullScreen() {
        // Landscape counts as full screen, so toggling full screen means swapping orientation.
        boolean isFullScreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        Log.d(logTag, "isFullScreen: " + isFullScreen);
        return isFullScreen;
    }

    @Override
    public void toggleFullScreen() {
        Log.d(logTag, "toggleFullScreen");

        // Playback is paused before the orientation request, and nothing in this method resumes
        // it.
        mediaPlayer.pause();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onPause() {
        super.onPause();

        //Cuando muesta aplicacion pasa a segundo plano se cambia la orientacion pertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        System.out.println("********************* antes onPrepared");
        progressBar.setVisibility(View.GONE);
        // The controller is bound only once the player is prepared, when duration and position can
        // be read.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(findViewById(R.id.videoSurfaceContainer));
        mediaPlayer.start();
        System.out.println("********************* despues onPrepared");
    }

    @Override
    public void onStop() {
        super.onStop();

        // stop followed by reset returns the player to the idle state without a data source, so
        // onRestart must set one again before the next prepare.
        mediaPlayer.pause();
        mediaPlayer.stop();
        mediaPlayer.reset();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        //El reproductor se reinicio en onStop: se le vuelve a dar el video, que se prepara al crearse la superficie
        try {
            // Must run before surfaceCreated fires again, since prepareAsync there needs a data
            // source.
            mediaPlayer.setDataSource(this, Uri.parse(videoLink));
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After release the player cannot be reused.
        mediaPlayer.release();
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        System.out.println("********************* surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        System.out.println("********************* antes surfaceCreated");
        // The display is attached before preparing so decoded video has a surface to draw on.
        mediaPlayer.setDisplay(holder);
        mediaPlayer.prepareAsync();
        System.out.println("********************* despues surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        System.out.println("********************* surfaceDestroyed");
    }

    @Override
    public int bufferPercentage() {
        // Always reports 0, so the controller gets no buffering progress.
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }
}
