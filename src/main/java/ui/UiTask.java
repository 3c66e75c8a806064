/*
 * Marks playback as started in VoiceViewModel when run, so observers of playState switch to the
 * playing look.
 */
package ui;

import net.quavetix.bitdynamicapp.view.VoicePlayActivity;

import viewmodel.VoiceViewModel;

/** Runs on the player screen's UI thread: 13 = playback has started. */
public class UiTask implements Runnable {
    public final VoicePlayActivity activity;
    public final int id;

    public UiTask(VoicePlayActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        // LiveData.setValue must be called on the main thread, which is why this runs on the UI
        // thread.
        VoiceViewModel.getInstance().playState.setValue(true);
    }
}
