/*
 * Handles the player screen's taps by id. Back closes the screen, the info tap shows the current
 * position for three seconds, and any other id toggles playback and publishes the new state
 * through VoiceViewModel.
 */
package ui;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayerImpl;

import java.util.Locale;

import net.quavetix.bitdynamicapp.view.VoicePlayActivity;

import viewmodel.VoiceViewModel;

/** Clicks of the player screen: 0 = back, 1 = voice info (shows the position), 2 = play/pause. */
public class ClickListener implements View.OnClickListener {
    public final VoicePlayActivity activity;
    public final int id;

    public ClickListener(VoicePlayActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        // activity.player must be an ExoPlayerImpl or null; otherwise this cast throws before any
        // branch runs.
        ExoPlayerImpl player = (ExoPlayerImpl) activity.player;
        if (id == 0) {
            activity.finish();
        } else if (id == 1) {
            // Whole seconds: for example, 125,400 ms gives 125 s and "02:05". Past 99 minutes the
            // field widens, as in "100:00".
            long seconds = player == null ? 0 : player.getCurrentPosition() / 1000;
            activity.timeText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            activity.timeText.setVisibility(View.VISIBLE);
            // Removing the pending hide first restarts the three-second timer on repeated taps, so
            // an earlier post cannot hide the position early.
            activity.handler.removeCallbacks(activity.hideRunnable);
            activity.handler.postDelayed(activity.hideRunnable, 3000);
        } else if (player != null) {
            boolean play = !player.getPlayWhenReady();
            player.setPlayWhenReady(play);
            VoiceViewModel.getInstance().playState.setValue(play);
        }
    }
}
