// Stands in for media3's MediaSource.
package androidx.media3.exoplayer.source;

public interface MediaSource {
    /** Stands in for MediaSource.MediaPeriodId: a period uid, not an ad. */
    final class MediaPeriodId {
        public final Object periodUid;
        /**
         * Always -1, so isAd is always false; media3 can set ad indices.
         */
        public final int adGroupIndex = -1;
        public final int adIndexInAdGroup = -1;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }
    }
}
