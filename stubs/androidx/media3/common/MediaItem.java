// Stands in for media3's MediaItem, keeping its local configuration (the URI).
package androidx.media3.common;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class MediaItem {
    public final String mediaId;
    public final LocalConfiguration localConfiguration;

    /**
     * Only the id and local configuration are kept. media3's MediaItem also keeps the clipping,
     * live, metadata and request settings as fields.
     */
    public MediaItem(String mediaId, ClippingProperties clipping, LocalConfiguration localConfiguration,
                     LiveConfiguration live, MediaMetadata metadata, RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
    }

    /** Stands in for MediaItem.ClippingConfiguration. */
    public static class ClippingConfiguration {
        public static final class Builder {
        }
    }

    /** Stands in for MediaItem.ClippingProperties. */
    public static class ClippingProperties extends ClippingConfiguration {
        public ClippingProperties(ClippingConfiguration.Builder builder) {
        }
    }

    /** Stands in for MediaItem.LiveConfiguration. */
    public static final class LiveConfiguration {
        public LiveConfiguration(Builder builder) {
        }

        public static final class Builder {
        }
    }

    /** Stands in for MediaItem.LocalConfiguration: where the media is. */
    public static final class LocalConfiguration {
        public final Uri uri;

        /**
         * Keeps only the URI; media3 also keeps the stream keys, subtitles and other settings.
         */
        public LocalConfiguration(Uri uri, List streamKeys, ImmutableList subtitles, long imageDurationMs) {
            this.uri = uri;
        }
    }

    /** Stands in for MediaItem.RequestMetadata. */
    public static final class RequestMetadata {
        public static final RequestMetadata EMPTY = new RequestMetadata();
    }
}
