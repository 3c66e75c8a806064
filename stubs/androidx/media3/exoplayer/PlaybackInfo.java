// Stands in for media3's PlaybackInfo and its copy methods.
package androidx.media3.exoplayer;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class PlaybackInfo implements Cloneable {
    public static final MediaPeriodId PLACEHOLDER_MEDIA_PERIOD_ID = new MediaPeriodId(new Object());

    public Timeline timeline;
    public MediaPeriodId periodId = PLACEHOLDER_MEDIA_PERIOD_ID;
    public long requestedContentPositionUs = C.TIME_UNSET;
    public int playbackState = 1;
    public TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
    public TrackSelectorResult trackSelectorResult;
    public List staticMetadata = ImmutableList.of();
    public MediaPeriodId loadingMediaPeriodId = PLACEHOLDER_MEDIA_PERIOD_ID;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;
    public long positionUs;
    public boolean playWhenReady;
    public Exception playbackError;

    public PlaybackInfo(Timeline timeline, TrackSelectorResult emptyTrackSelectorResult) {
        this.timeline = timeline;
        trackSelectorResult = emptyTrackSelectorResult;
    }

    /**
     * A shallow clone of mutable fields; media3's PlaybackInfo has final fields and builds each
     * copy through its constructor.
     */
    public PlaybackInfo copy() {
        try {
            return (PlaybackInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public PlaybackInfo copyWithTimeline(Timeline timeline) {
        PlaybackInfo info = copy();
        info.timeline = timeline;
        return info;
    }

    public PlaybackInfo copyWithNewPosition(MediaPeriodId periodId, long positionUs, long requestedContentPositionUs,
                                            long discontinuityStartPositionUs, long totalBufferedDurationUs,
                                            TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult,
                                            List staticMetadata) {
        // discontinuityStartPositionUs is dropped here; media3 stores it in the copy.
        PlaybackInfo info = copy();
        info.periodId = periodId;
        info.positionUs = positionUs;
        info.requestedContentPositionUs = requestedContentPositionUs;
        info.totalBufferedDurationUs = totalBufferedDurationUs;
        info.trackGroups = trackGroups;
        info.trackSelectorResult = trackSelectorResult;
        info.staticMetadata = staticMetadata;
        return info;
    }

    public PlaybackInfo copyWithLoadingMediaPeriodId(MediaPeriodId loadingMediaPeriodId) {
        PlaybackInfo info = copy();
        info.loadingMediaPeriodId = loadingMediaPeriodId;
        return info;
    }

    /**
     * Accepts any Exception; media3 takes an ExoPlaybackException.
     */
    public PlaybackInfo copyWithPlaybackError(Exception playbackError) {
        PlaybackInfo info = copy();
        info.playbackError = playbackError;
        return info;
    }

    public PlaybackInfo copyWithPlaybackState(int playbackState) {
        PlaybackInfo info = copy();
        info.playbackState = playbackState;
        return info;
    }

    /**
     * media3's version also takes a playback suppression reason.
     */
    public PlaybackInfo copyWithPlayWhenReady(boolean playWhenReady) {
        PlaybackInfo info = copy();
        info.playWhenReady = playWhenReady;
        return info;
    }
}
