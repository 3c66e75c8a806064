// Stands in for media3's IllegalSeekPositionException.
package androidx.media3.common;

public final class x_2 extends IllegalStateException {
    public x_2(x0_2 timeline, int windowIndex, long positionMs) {
        super("Illegal seek to window " + windowIndex + " at " + positionMs + " ms");
    }
}
