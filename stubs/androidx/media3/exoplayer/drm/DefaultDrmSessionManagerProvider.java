// Stands in for media3's default DrmSessionManagerProvider (no DRM).
package androidx.media3.exoplayer.drm;

public final class DefaultDrmSessionManagerProvider implements DrmSessionManagerProvider {
    public static final DefaultDrmSessionManagerProvider INSTANCE = new DefaultDrmSessionManagerProvider();
}
