// Stands in for media3's MediaSourceList.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MaskingMediaSource;

public final class MediaSourceList {
    /** Stands in for MediaSourceList.MediaSourceHolder: a source in the playlist, with its uid. */
    public static final class MediaSourceHolder {
        public final MaskingMediaSource mediaSource;
        public final Object uid = new Object();

        public MediaSourceHolder(BaseMediaSource mediaSource, boolean useLazyPreparation) {
            this.mediaSource = new MaskingMediaSource(mediaSource, useLazyPreparation);
        }
    }
}
