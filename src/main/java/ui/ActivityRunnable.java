/*
 * Builds and shows a LENGTH_SHORT toast of the stored text on the stored activity each time it is
 * run; only the text decides what appears.
 */
package ui;

import android.app.Activity;
import android.widget.Toast;

/** Runs on a screen's UI thread: 2 = show the text as a toast. */
public class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int id;
    public final String text;

    public ActivityRunnable(Activity activity, int id, String text) {
        this.activity = activity;
        this.id = id;
        this.text = text;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
