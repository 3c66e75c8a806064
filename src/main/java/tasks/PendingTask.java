/*
 * Holds a result that a background thread fills in later and fans it out to listeners. Listeners
 * registered before finish wait in a list, and those registered after run at once. Each one hands
 * its callback to its own executor, and all state changes happen under the object's lock.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A result that comes later; listeners run on their executors once it is there. */
public class PendingTask {
    public interface SuccessListener {
        void onSuccess(String result);
    }

    public interface FailureListener {
        void onFailure(Exception e);
    }

    public boolean complete;
    public String result;
    public Exception error;
    public final List<Runnable> waiting = new ArrayList<>();

    /**
     * Fires whenever error is null, including for a null result; ScannerProvider uses this for a
     * picture without a code.
     */
    public PendingTask addSuccessListener(Executor executor, SuccessListener listener) {
        return whenComplete(() -> {
            if (error == null) {
                executor.execute(() -> listener.onSuccess(result));
            }
        });
    }

    public PendingTask addFailureListener(Executor executor, FailureListener listener) {
        return whenComplete(() -> {
            if (error != null) {
                executor.execute(() -> listener.onFailure(error));
            }
        });
    }

    public synchronized PendingTask whenComplete(Runnable action) {
        if (complete) {
            // Already complete: the action runs on the calling thread at once, so a late listener
            // still gets the result.
            action.run();
        } else {
            waiting.add(action);
        }
        return this;
    }

    public synchronized void finish(String result, Exception error) {
        this.result = result;
        this.error = error;
        // Set before the queued actions run, so an action that registers another listener runs it
        // immediately instead of adding to the list being iterated.
        complete = true;
        for (Runnable action : waiting) {
            action.run();
        }
        // Cleared so that a later finish does not replay listeners that have already run.
        waiting.clear();
    }
}
