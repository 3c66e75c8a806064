// Stands in for media3's MediaItem.LiveConfiguration.
package androidx.media3.common;

public final class b0_2 {
    public b0_2(ga.e_2 builder) {
    }
}
