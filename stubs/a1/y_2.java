// Stands in for media3's message wrapper over an android.os.Message.
package a1;

import android.os.Message;

public final class y_2 {
    public Message a;

    /** Sends the message to its handler. */
    public void a() {
        a.sendToTarget();
        a = null;
    }
}
