// Stands in for media3's Timeline.
package androidx.media3.common;

public abstract class x0_2 {

    /** Stands in for Timeline.Window: its default start position in microseconds. */
    public static final class Window {
        public long m;
    }

    public abstract boolean q();

    public abstract v0_2 h(Object periodUid, v0_2 period);
}
