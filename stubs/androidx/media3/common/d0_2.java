// Stands in for media3's MediaItem.RequestMetadata.
package androidx.media3.common;

public final class d0_2 {
    public static final d0_2 d = new d0_2();
}
