// Stand-in for ExoPlayer 2's SimpleExoPlayer: once prepared and set to play, it requests the source's link over
// HTTP on a background thread and reports READY (2xx) or a source error (otherwise) to its listeners on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private static final int STATE_READY = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private ExtractorMediaSource source;
    private boolean playWhenReady;
    private boolean loading;
    private int generation;
    private VideoRendererEventListener videoDebugListener;

    /**
     * Ignores the renderers factory, track selector and load control, which ExoPlayer builds its
     * renderers and buffering from.
     */
    public SimpleExoPlayer(DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector,
                           DefaultLoadControl loadControl) {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Stores this listener but never calls it, unlike ExoPlayer, which reports video events to it.
     */
    public void setVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListener = listener;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        maybeLoad();
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        stop();
        source = mediaSource;
        maybeLoad();
    }

    public void stop() {
        generation++;
        source = null;
        loading = false;
    }

    public void release() {
        stop();
        listeners.clear();
        videoDebugListener = null;
    }

    private void maybeLoad() {
        // Loads only once play is wanted, whereas ExoPlayer starts buffering on prepare whatever
        // playWhenReady is.
        if (source == null || !playWhenReady || loading) {
            return;
        }
        loading = true;
        final ExtractorMediaSource toLoad = source;
        final int myGeneration = generation;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                IOException failure = null;
                try {
                    toLoad.load();
                } catch (IOException e) {
                    failure = e;
                }
                final IOException error = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(myGeneration, error);
                    }
                });
            }
        }, "SimpleExoPlayer-load");
        thread.setDaemon(true);
        thread.start();
    }

    private void deliver(int fromGeneration, IOException error) {
        if (fromGeneration != generation) {
            return; // stopped or re-prepared meanwhile
        }
        // Reports READY with no BUFFERING before it and never ENDED, unlike ExoPlayer.
        if (error == null) {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, STATE_READY);
            }
        } else {
            source = null; // the player goes idle until prepared again
            ExoPlaybackException exception = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, error);
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(exception);
            }
        }
    }
}
