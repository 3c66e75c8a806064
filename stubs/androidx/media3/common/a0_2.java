// Stands in for media3's MediaItem.ClippingProperties.
package androidx.media3.common;

public class a0_2 {
    public a0_2(ga.g1_2 builder) {
    }
}
