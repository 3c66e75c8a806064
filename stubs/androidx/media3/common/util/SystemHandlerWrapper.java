// Stands in for media3's wrapper of an android.os.Handler.
package androidx.media3.common.util;

import android.os.Handler;
import android.os.Message;

public final class SystemHandlerWrapper {
    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public static SystemMessage obtainSystemMessage() {
        // Returns a fresh wrapper on every call; media3 reuses wrappers from a pool that
        // sendToTarget returns them to.
        return new SystemMessage();
    }

    public SystemMessage obtainMessage(int what, Object obj) {
        SystemMessage message = obtainSystemMessage();
        message.message = handler.obtainMessage(what, obj);
        return message;
    }

    /** Stands in for media3's message wrapper over an android.os.Message. */
    public static final class SystemMessage {
        public Message message;

        /** Sends the message to its handler. */
        public void sendToTarget() {
            message.sendToTarget();
            message = null;
        }
    }
}
