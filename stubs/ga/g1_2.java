// Stands in for media3's MediaItem.ClippingConfiguration.Builder.
package ga;

public final class g1_2 {
}
