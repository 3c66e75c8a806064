// Stands in for media3's MediaMetadata.
package androidx.media3.common;

public final class j0_2 {
    public static final j0_2 G = new j0_2();
}
