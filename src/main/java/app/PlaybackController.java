/*
 * Builds a bottom bar inside this FrameLayout holding a pause button, a seek bar and a full-screen
 * button, and starts it hidden. Every tap, seek and label refresh goes through the PlayerControl
 * passed to setMediaPlayer. The listeners and updateButtons read it without a null check, so it
 * must be set before the first tap. setAnchorView places the controller over a container, and show
 * makes it visible and reschedules hideRunnable. updateButtons copies play state, full-screen
 * state, position and buffer onto the 0–1000 seek scale.
 */
package app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Media controls drawn over the anchor view: play/pause, a seek bar and full screen. They act
 * through the PlayerControl the activity hands in and hide again after the time given to show.
 */
public class PlaybackController extends FrameLayout {

    /**
     * Implemented by the activity. Position and duration must share one unit, because the seek bar
     * converts between them only by ratio.
     */
    public interface PlayerControl {
        void start();
        void pausePlayback();
        int playbackDuration();
        int currentPlaybackPosition();
        void seekPosition(int position);
        boolean isPlaying();
        int bufferPercentage();
        boolean canPause();
        boolean isFullScreen();
        void toggleFullScreen();
    }

    public PlayerControl player;
    public Button pauseButton;
    public Button fullScreenButton;
    public SeekBar progress;

    /**
     * show removes this from the view's queue before posting it again, so only the latest timeout
     * hides the controls.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public PlaybackController(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        pauseButton = new Button(context);
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When playback is running but canPause is false, a tap changes nothing except
                // refreshing the labels.
                if (player.isPlaying()) {
                    if (player.canPause()) {
                        player.pausePlayback();
                    }
                } else {
                    player.start();
                }
                updateButtons();
            }
        });
        progress = new SeekBar(context);
        // The bar works in thousandths of the duration, whatever the media length.
        progress.setMax(1000);
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser) {
                    // The long cast keeps the product from overflowing int: a duration of
                    // 3,600,000 at value 1000 gives 3,600,000,000, above the int limit, while the
                    // quotient 3,600,000 fits again. Only user drags seek, so setProgress from
                    // updateButtons never feeds back into a seek.
                    player.seekPosition((int) ((long) player.playbackDuration() * value / 1000L));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        fullScreenButton = new Button(context);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                player.toggleFullScreen();
                updateButtons();
            }
        });
        bar.addView(pauseButton);
        // Zero width with weight 1 gives the seek bar all the width the two buttons leave.
        bar.addView(progress, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(fullScreenButton);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setVisibility(View.GONE);
    }

    public void setMediaPlayer(PlayerControl player) {
        this.player = player;
        updateButtons();
    }

    public void setAnchorView(ViewGroup anchor) {
        // A view can have only one parent, and addView throws if it already has one, so a second
        // call moves the controller to the new anchor.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        anchor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the controls; with a player set they hide again after timeout milliseconds.
     */
    public void show(int timeout) {
        if (player == null) {
            return;
        }
        updateButtons();
        setVisibility(View.VISIBLE);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, timeout);
    }

    public void updateButtons() {
        pauseButton.setText(player.isPlaying() ? "Pausa" : "Play");
        fullScreenButton.setText(player.isFullScreen() ? "Salir" : "Pantalla completa");
        int duration = player.playbackDuration();
        // Example: position 30,000 of duration 120,000 gives 250. A duration of 0 or less shows 0
        // instead of dividing by zero.
        progress.setProgress(duration > 0 ? (int) (1000L * player.currentPlaybackPosition() / duration) : 0);
        // The buffer percentage, 0–100, is scaled by 10 onto the same 0–1000 range.
        progress.setSecondaryProgress(player.bufferPercentage() * 10);
    }
}
