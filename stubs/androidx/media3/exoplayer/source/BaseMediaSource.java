// Stands in for media3's BaseMediaSource.
package androidx.media3.exoplayer.source;

public abstract class BaseMediaSource implements MediaSource {
}
