// Stands in for media3's DrmSessionManagerProvider.
package androidx.media3.exoplayer.drm;

/**
 * Empty here; media3's interface declares get(MediaItem).
 */
public interface DrmSessionManagerProvider {
}
