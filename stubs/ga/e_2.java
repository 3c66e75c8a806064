// Stands in for media3's MediaItem.LiveConfiguration.Builder.
package ga;

public final class e_2 {
}
