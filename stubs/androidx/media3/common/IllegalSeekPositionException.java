// Stands in for media3's IllegalSeekPositionException.
package androidx.media3.common;

public final class IllegalSeekPositionException extends IllegalStateException {
    /**
     * The arguments go only into the message here; media3 keeps them as public fields.
     */
    public IllegalSeekPositionException(Timeline timeline, int windowIndex, long positionMs) {
        super("Illegal seek to window " + windowIndex + " at " + positionMs + " ms");
    }
}
