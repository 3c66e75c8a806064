// Stands in for media3's ProgressiveMediaSource: keeps its media item and data-source factory.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

public final class ProgressiveMediaSource extends BaseMediaSource {
    public final MediaItem mediaItem;
    public final CacheDataSource.Factory dataSourceFactory;

    public ProgressiveMediaSource(MediaItem mediaItem, CacheDataSource.Factory dataSourceFactory,
                                  ProgressiveMediaExtractorFactory extractorFactory,
                                  DrmSessionManagerProvider drmSessionManagerProvider,
                                  DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy,
                                  int continueLoadingCheckIntervalBytes) {
        // Only the item and factory are kept; media3 also keeps the extractor, DRM, error-policy
        // and interval arguments.
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }
}
