/*
 * Hides the player screen's position text by setting it to GONE whenever it is run.
 */
package tasks;

import android.view.View;

import net.quavetix.bitdynamicapp.view.VoicePlayActivity;

/** Runs on the player screen: 17 = hide the playing position. */
public class ActivityRunnable implements Runnable {
    public final VoicePlayActivity activity;
    public final int id;

    public ActivityRunnable(VoicePlayActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        // GONE also releases the view's layout space, unlike INVISIBLE; the last text stays set
        // until it is shown again.
        activity.timeText.setVisibility(View.GONE);
    }
}
