// Stands in for media3's ExoPlayer interface.
package androidx.media3.exoplayer;

public interface q_2 {
}
