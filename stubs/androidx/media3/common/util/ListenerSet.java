// Stands in for media3's ListenerSet: events are queued, then flushed.
package androidx.media3.common.util;

import java.util.ArrayDeque;

public final class ListenerSet {
    public final ArrayDeque<Runnable> queuedEvents = new ArrayDeque<>();

    /**
     * The flag is ignored and there are no listeners, so each event runs once; media3 runs it for
     * every listener.
     */
    public void queueEvent(int eventFlag, Runnable event) {
        queuedEvents.add(event);
    }

    public void flushEvents() {
        while (!queuedEvents.isEmpty()) {
            queuedEvents.poll().run();
        }
    }
}
