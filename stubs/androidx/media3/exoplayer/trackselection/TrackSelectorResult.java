// Stands in for media3's TrackSelectorResult.
package androidx.media3.exoplayer.trackselection;

/**
 * Empty, unlike media3's, which carries selections and renderer configurations.
 */
public final class TrackSelectorResult {
}
