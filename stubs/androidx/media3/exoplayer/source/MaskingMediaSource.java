// Stands in for media3's MaskingMediaSource: wraps a source in the playlist.
package androidx.media3.exoplayer.source;

public final class MaskingMediaSource extends BaseMediaSource {
    public final BaseMediaSource mediaSource;

    public MaskingMediaSource(BaseMediaSource mediaSource, boolean useLazyPreparation) {
        // useLazyPreparation is ignored here; media3 keeps it.
        this.mediaSource = mediaSource;
    }
}
