// Stands in for media3's DefaultLoadErrorHandlingPolicy.
package androidx.media3.exoplayer.upstream;

/**
 * Empty, unlike media3's, which computes retry delays and retry counts.
 */
public final class DefaultLoadErrorHandlingPolicy {
}
