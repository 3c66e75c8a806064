// Stands in for media3's repeat-mode-changed listener event.
package androidx.media3.exoplayer;

import android.util.Log;

public final class RepeatModeChangedEvent implements Runnable {
    public final int repeatMode;

    public RepeatModeChangedEvent(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public void run() {
        // Only logs; media3 calls onRepeatModeChanged on each listener.
        Log.d("ExoPlayerImpl", "repeat mode changed to " + repeatMode);
    }
}
