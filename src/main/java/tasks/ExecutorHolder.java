/*
 * Exposes an Executor that posts each task to a Handler on the main looper, so PendingTask
 * listeners run on the UI thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ExecutorHolder {
    /** Runs each task on the main thread. */
    public static final Executor mainThread = new Handler(Looper.getMainLooper())::post;
}
