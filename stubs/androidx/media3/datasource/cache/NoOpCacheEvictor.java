// Stands in for media3's NoOpCacheEvictor.
package androidx.media3.datasource.cache;

public final class NoOpCacheEvictor {
}
