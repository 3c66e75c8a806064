/*
 * Keeps the player screen in step with VoiceViewModel. Id 0 expects VoiceModel values and sets the
 * title; any other id treats the value as the play state, swapping the icon and starting or
 * pausing the rotation.
 */
package ui;

import androidx.lifecycle.Observer;

import model.VoiceModel;

import net.quavetix.bitdynamicapp.R;
import net.quavetix.bitdynamicapp.view.VoicePlayActivity;

/** Observers of the player screen: 0 = the current voice's title, 1 = the play state. */
public class ObserverListener implements Observer<Object> {
    public final VoicePlayActivity activity;
    public final int id;

    public ObserverListener(VoicePlayActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        if (id == 0) {
            // Null values leave the title as it was; a value of any other type would throw
            // ClassCastException here.
            if (value != null) {
                activity.titleView.setText(((VoiceModel) value).getVoiceMgrTitle());
            }
        } else if (Boolean.TRUE.equals(value)) {
            activity.playIcon.setImageResource(R.drawable.icon_pause);
            activity.startRotation();
        } else {
            activity.playIcon.setImageResource(R.drawable.icon_play);
            // rotateAnimator may be null, so it is paused only when it exists.
            if (activity.rotateAnimator != null) {
                activity.rotateAnimator.pause();
            }
        }
    }
}
