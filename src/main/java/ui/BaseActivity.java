/*
 * Bridges a plain Activity to the AndroidX lifecycle. Each platform callback forwards the matching
 * event to a LifecycleRegistry, so LiveData observers registered with the screen become active,
 * stop and are removed along with it. It also reports whether the system night mode is on.
 */
package ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Base of the app's screens: an Activity that is a LifecycleOwner, so LiveData observers tied to a
 * screen stop with it.
 */
public class BaseActivity extends Activity implements LifecycleOwner {
    /**
     * Created with this screen as owner; it starts INITIALIZED and moves only through the events
     * sent below.
     */
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        // Upward events follow super, while downward ones (pause, stop, destroy) come before it,
        // so observers are stopped before the platform tears the screen down.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Reaching DESTROYED makes LiveData drop every observer bound to this owner.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    public boolean isDarkTheme() {
        // Keeps only the night bits of uiMode. For example, UI_MODE_TYPE_NORMAL combined with
        // NIGHT_YES masks to NIGHT_YES and gives true, while NIGHT_NO or NIGHT_UNDEFINED give
        // false.
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
