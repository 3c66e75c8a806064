// Stands in for media3's NoOpCacheEvictor.
package e1;

public final class u_2 {
}
