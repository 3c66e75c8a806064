// Stands in for media3's ListenerSet: events are queued, then flushed.
package t;

import java.util.ArrayDeque;

public final class e_2 {
    public final ArrayDeque<Runnable> queuedEvents = new ArrayDeque<>();

    public void j(int eventFlag, Runnable event) {
        queuedEvents.add(event);
    }

    public void g() {
        while (!queuedEvents.isEmpty()) {
            queuedEvents.poll().run();
        }
    }
}
