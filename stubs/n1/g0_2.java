// Stands in for media3's ProgressiveMediaSource: keeps its media item and data-source factory.
package n1;

public final class g0_2 extends a_2 {
    public final androidx.media3.common.g0_2 a;
    public final e1.f b;

    public g0_2(androidx.media3.common.g0_2 mediaItem, e1.f dataSourceFactory, m0.b_2 extractorFactory,
                j1.k_2 drmSessionManagerProvider, q1.h_2 loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        a = mediaItem;
        b = dataSourceFactory;
    }
}
