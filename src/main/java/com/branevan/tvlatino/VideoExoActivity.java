/*
 * Plays a channel's stream with ExoPlayer, but only after SecurityCheckTask, given the token read
 * through TokenDecryptor, answers positively. onCreate starts that task with this activity as
 * listener and reads the user, channel and link. The player is built only in onFlagChanged on a
 * positive answer; otherwise the screen closes with a message. The player's listener sends one
 * view request once playback is ready, closes the screen on HTTP 403 or 404 source errors after
 * sending an error request, and restarts playback on an HLS source after any other failure.
 * securityChecked records that a player exists, and the lifecycle methods touch the player only
 * when it is set.
 */
package com.branevan.tvlatino;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.FirebaseUserImpl;

import app.billing.TokenDecryptor;
import app.model.ChannelIdParams;
import app.model.ViewRequest;
import app.net.ErrorReportTask;
import app.net.FlagCallback;
import app.net.SecurityCheckTask;
import app.net.ViewStoreTask;

import java.io.IOException;

public class VideoExoActivity extends AppCompatActivity implements VideoRendererEventListener, FlagCallback {
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public ProgressBar progressBar;
    public FirebaseAuth firebaseAuth;
    public FirebaseUser firebaseUser;
    public int channelId = 0;
    public String userName = "";
    public String videoLink = "";
    /**
     * 0 until this activity instance has sent its view request, then 1; onCreate resets it.
     */
    public int reportSent = 0;
    public Uri videoUri = null;
    /**
     * Set once a positive answer has built a player and never cleared, so after a restart onStart
     * runs the check again and the new answer builds a replacement player.
     */
    public boolean securityChecked = false;
    public String deviceId = "";
    /**
     * Counts player errors that carry no message; from the second one on, the user sees a
     * connection warning.
     */
    public int errorCount = 0;

    @Override
    public void onFlagChanged(Boolean responseOK) {
        //La respuesta puede llegar cuando el usuario ya salio de la pantalla
        if (isDestroyed()) {
            return;
        }

        if (responseOK) {
            securityChecked = true;

            // One bandwidth meter serves both adaptive track selection and the HLS data source
            // factory.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);

            DefaultLoadControl loadControl = new DefaultLoadControl();

            player = new SimpleExoPlayer(renderersFactory, trackSelector, loadControl);

            playerView = new SimpleExoPlayerView(this);

            SimpleExoPlayerView simpleExoPlayerView = findViewById(R.id.player_view);
            // The view created just above is replaced by the layout's view, which is the one that
            // gets the player.
            playerView = simpleExoPlayerView;

            // Screen size in dp is only logged.
            int playerViewHeight = simpleExoPlayerView.getResources().getConfiguration().screenHeightDp;
            int playerViewWeight = simpleExoPlayerView.getResources().getConfiguration().screenWidthDp;
            Log.v("MainActivity","height : "
                    + playerViewHeight
                    + " weight: "
                    + playerViewWeight
            );

            simpleExoPlayerView.setUseController(true);
            simpleExoPlayerView.requestFocus();

            simpleExoPlayerView.setPlayer(player);

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                    Util.getUserAgent(this, "exoplayer2example"), bandwidthMeter);

            // The HLS source, wrapped to loop, is used only when onPlayerError restarts playback.
            HlsMediaSource docVideSource = new HlsMediaSource(videoUri,
                    dataSourceFactory, 1, null, null);

            LoopingMediaSource loopingSource = new LoopingMediaSource(docVideSource);

            DefaultHttpDataSourceFactory httpFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "your-user-agent"));

            // The first attempt plays the link through this extractor source over the HTTP data
            // source factory, not through the HLS source.
            ExtractorMediaSource extractorSource = new ExtractorMediaSource(videoUri, httpFactory,
                    new DefaultExtractorsFactory(), -1, null, null, null,
                    1048576, null);

            player.setPlayWhenReady(true);
            // With playWhenReady set before prepare, playback starts as soon as the source is
            // ready.
            player.prepare(extractorSource);

            //mostramos el progressbar
            progressBar.setVisibility(View.VISIBLE);

            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Log.v("MainActivity", "Listener-onTracksChanged... ");
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    Log.v("MainActivity", "Listener-onPlayerStateChanged..." + playbackState+"|||isDrawingCacheEnabled():" + playerView.isDrawingCacheEnabled() );

                    // State 3 is Player.STATE_READY; together with playWhenReady it means playback
                    // is running, so the spinner is hidden.
                    if(playWhenReady && (playbackState == 3)) {
                        progressBar.setVisibility(View.GONE);

                        System.out.println("------------------------------------ reproduciendo");

                        // reportSent caps this at one view request per activity instance; a player
                        // rebuilt after onStart keeps the old value, so no second request is sent.
                        if (reportSent == 0) {
                            //Enviar información al servidor para llevar el control de las personas que ven este canal
                            ViewRequest viewRequest = new ViewRequest(userName, channelId, "mobil");

                            //cargamos el token desde sharreferences
                            TokenDecryptor tokenDecryptor = new TokenDecryptor();

                            //obtenemos el token desencriptado
                            String deviceId = tokenDecryptor.readDecryptedToken(getBaseContext());

                            viewRequest.token = deviceId;

                            new ViewStoreTask().execute(new ViewRequest[]{viewRequest});

                            reportSent = 1;
                        }
                    }
                    else {
                        System.out.println("------------------------------------ no reproduciendo");
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Log.v("MainActivity", "Listener-onPlayerError...");

                    System.out.println("************************ error exovideo => " + error.getMessage() + " causa => " + error.getCause());

                    // A messageless error counts toward errorCount: the first such error moves it
                    // from 0 to 1 with no toast, and the second shows the warning and makes it 2.
                    if (error.getMessage() == null) {
                        if (errorCount > 0) {
                            String mensaje = getBaseContext().getResources().getString(R.string.mensaje_error_internet);
                            Toast.makeText(getBaseContext(), mensaje, Toast.LENGTH_LONG).show();
                        }

                        ++errorCount;
                    }

                    boolean finReplica = true;
                    // getSourceException is valid only for TYPE_SOURCE errors, so the type is
                    // checked first.
                    if ((error.getMessage() != null) && (error.type == ExoPlaybackException.TYPE_SOURCE)) {
                        // Okay it's the source.
                        IOException cause = error.getSourceException();
                        // A 403 or 404 in the cause message is treated as final: send an error
                        // request, stop the player and close the screen with no retry.
                        if (cause.getMessage() != null && (cause.getMessage().contains("404") || cause.getMessage().contains("403"))) {
                            progressBar.setVisibility(View.GONE);

                            //cargamos el token desde sharreferences
                            TokenDecryptor tokenDecryptor = new TokenDecryptor();

                            //obtenemos el token desencriptado
                            String deviceId = tokenDecryptor.readDecryptedToken(getBaseContext());

                            //Enviamos el error al servidor
                            ChannelIdParams params = new ChannelIdParams(userName, channelId);
                            params.token = deviceId;
                            new ErrorReportTask().execute(new ChannelIdParams[]{params});
                            player.stop();
                            finReplica = false;
                            finish();
                        }
                    }

                    // Every other error, messageless ones included, stops the player and prepares
                    // it again with the looping HLS source.
                    if (finReplica) { //Si finReplica es true se debe seguir repoduciendo
                        progressBar.setVisibility(View.GONE);

                        player.stop();

                        //Repetir reproduccion
                        player.prepare(loopingSource);
                        player.setPlayWhenReady(true);

                        //mostramos el progressbar
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });

            player.setPlayWhenReady(true);

            // Routes video renderer events here; of these handlers only onVideoSizeChanged does
            // anything, and it only logs.
            player.setVideoDebugListener(this);
        }
        else {
            // On a negative answer no player is built and securityChecked stays false.
            Toast.makeText(this, R.string.respuesta_f_control_seguridad, Toast.LENGTH_LONG).show();

            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_exo);

        //cargamos el token desde sharreferences
        TokenDecryptor tokenDecryptor = new TokenDecryptor();

        //obtenemos el token desencriptado
        deviceId = tokenDecryptor.readDecryptedToken(this);

        //Verificamos la compatibilidad del dispositivo con el control de seguridad
        SecurityCheckTask securityCheckTask = new SecurityCheckTask();
        securityCheckTask.listener = this;
        // The answer arrives through onFlagChanged, which uses progressBar, videoUri, userName and
        // channelId set below, so it must be delivered after onCreate returns.
        securityCheckTask.execute(new String[]{deviceId});

        // A new instance starts with no view request sent.
        reportSent = 0;

        //Crear el objeto Firebase y obtenemos el usuario
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();

        //Obtengo el correo electronico del usuario
        userName = ((FirebaseUserImpl) firebaseUser).userInfo.email;

        //Recupero del intent el idcanal
        channelId = this.getIntent().getExtras().getInt("id_canal");

        //obtenemos el url del video
        videoLink = this.getIntent().getExtras().getString("link");

        //Obtenemos el progresbar
        progressBar = findViewById(R.id.PB_activityVideoExoEspera);

        // Both media sources built in onFlagChanged play this URI.
        videoUri = Uri.parse(videoLink);
    }

    @Override
    public void onStop()
    {
        // A player exists only after a positive answer; before that there is nothing to stop.
        if (securityChecked) {
            player.stop();
        }

        super.onStop();
        Log.v("MainActivity", "onStop()...");
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.v("MainActivity", "onVideoSizeChanged [ width: " + width + " height: " + height + "]");
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {

    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("MainActivity", "onDestroy()...");

        // Releases the player only if one was built.
        if (securityChecked) {
            player.release();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Log.v("MainActivity", "onPause()...");

        // Leaving the screen always requests portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("MainActivity", "onResume()...");
    }

    @Override
    public void onStart() {
        // On the first start securityChecked is still false and this is skipped; after a positive
        // answer, a restart releases the old player and runs the check again, and the new answer
        // builds a fresh player.
        if (securityChecked) {
            player.release();

            //Verificamos la compatibilidad del dispositivo con el control de seguridad
            SecurityCheckTask securityCheckTask = new SecurityCheckTask();
            securityCheckTask.listener = this;
            securityCheckTask.execute(new String[]{deviceId});
        }

        super.onStart();
        Log.v("MainActivity", "onStart()...");
    }
}
