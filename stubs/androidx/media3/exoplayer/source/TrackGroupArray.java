// Stands in for media3's TrackGroupArray.
package androidx.media3.exoplayer.source;

/**
 * Unlike media3's TrackGroupArray, this stub cannot hold track groups.
 */
public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
}
