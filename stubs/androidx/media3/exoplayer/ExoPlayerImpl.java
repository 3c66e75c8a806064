// Stands in for media3's ExoPlayerImpl: keeps playlist, playback info and repeat mode (no sound).
package androidx.media3.exoplayer;

import android.os.Looper;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MaskingMediaSource;
import androidx.media3.exoplayer.source.ShuffleOrder;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

import java.util.ArrayList;
import java.util.Random;

public final class ExoPlayerImpl extends BasePlayer implements ExoPlayer {
    public final Timeline.Window window = new Timeline.Window();
    public final TrackSelectorResult emptyTrackSelectorResult = new TrackSelectorResult();
    public final ExoPlayerImplInternal internalPlayer = new ExoPlayerImplInternal();
    public final ListenerSet listeners = new ListenerSet();
    public final Timeline.Period period = new Timeline.Period();
    public final ArrayList<MediaSourceHolderSnapshot> mediaSourceHolderSnapshots = new ArrayList<>();
    public final boolean useLazyPreparation = true;
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    public final Looper applicationLooper = Looper.myLooper();
    public int repeatMode;
    public int pendingOperationAcks;
    public ShuffleOrder.DefaultShuffleOrder shuffleOrder = new ShuffleOrder.DefaultShuffleOrder(new int[0], new Random());
    public PlaybackInfo playbackInfo;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;

    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        // The builder is ignored; media3 reads its settings from it and runs the internal player
        // on its own playback thread.
        playbackInfo = new PlaybackInfo(new PlaylistTimeline(mediaSourceHolderSnapshots, shuffleOrder), emptyTrackSelectorResult);
    }

    /** Stands in for media3's AudioFocusManager: without audio attributes focus is not handled. */
    public static final class AudioFocusManager {
        public int updateAudioFocus(int playbackState, boolean playWhenReady) {
            return playWhenReady ? 1 : -1;
        }
    }

    /** Stands in for ExoPlayerImpl.MediaSourceHolderSnapshot: a playlist entry's uid and source. */
    public static final class MediaSourceHolderSnapshot {
        public final Object uid;
        public final MaskingMediaSource mediaSource;

        public MediaSourceHolderSnapshot(Object uid, MaskingMediaSource mediaSource) {
            this.uid = uid;
            this.mediaSource = mediaSource;
        }
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public long getContentPositionInternal(PlaybackInfo info) {
        return Util.usToMs(getCurrentPositionUsInternal(info));
    }

    public long getCurrentPosition() {
        verifyApplicationThread();
        return getContentPositionInternal(playbackInfo);
    }

    public long getCurrentPositionUsInternal(PlaybackInfo info) {
        // A non-empty timeline gives positionUs as it is here; media3 converts the period position
        // to a window position.
        return info.timeline.isEmpty() ? Util.msToUs(maskingWindowPositionMs) : info.positionUs;
    }

    public int getCurrentWindowIndexInternal(PlaybackInfo info) {
        return info.timeline.isEmpty() ? maskingWindowIndex : info.timeline.getPeriodByUid(info.periodId.periodUid, period).windowIndex;
    }

    public boolean getPlayWhenReady() {
        // No thread check here, unlike media3's getPlayWhenReady.
        return playbackInfo.playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        updatePlayWhenReady(audioFocusManager.updateAudioFocus(playbackInfo.playbackState, playWhenReady), 1, playWhenReady);
    }

    public void updatePlayWhenReady(int playerCommand, int reason, boolean playWhenReady) {
        boolean play = playWhenReady && playerCommand != -1;
        // Only the local info changes here; media3 also sends the value to its internal player and
        // notifies listeners.
        if (playbackInfo.playWhenReady != play) {
            pendingOperationAcks++;
            playbackInfo = playbackInfo.copyWithPlayWhenReady(play);
        }
    }

    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, int playWhenReadyChangeReason,
                                   boolean positionDiscontinuity, int discontinuityReason,
                                   long discontinuityWindowStartPositionUs) {
        // Only swaps the info here; media3 compares the old and new info, then queues and flushes
        // listener events.
        playbackInfo = info;
    }

    /** Updates the available commands; this stand-in reports none. */
    public void updateAvailableCommands() {
    }

    public void release() {
        internalPlayer.release();
        // Sets state 1 (idle) as media3 does, but skips media3's releasing of audio focus and
        // listeners.
        playbackInfo = playbackInfo.copyWithPlaybackState(1);
    }
}
