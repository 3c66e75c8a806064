// Stands in for media3's ExoPlayerImplInternal: takes the player's messages on the main looper.
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.util.SystemHandlerWrapper;
import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.ArrayList;
import java.util.List;

public final class ExoPlayerImplInternal implements Handler.Callback {
    public static final int MSG_PREPARE = 0;
    public static final int MSG_SET_REPEAT_MODE = 11;
    public static final int MSG_SET_MEDIA_SOURCES = 17;

    /**
     * Handled on the main looper here; media3 handles these messages on a separate playback
     * thread.
     */
    public final SystemHandlerWrapper handler = new SystemHandlerWrapper(new Handler(Looper.getMainLooper(), this));
    public List<MediaSourceList.MediaSourceHolder> mediaSources = new ArrayList<>();
    public int repeatMode;
    public int playbackState = 1;

    /** Stands in for MediaSourceListUpdateMessage: the sources handed to the internal player. */
    public static final class MediaSourceListUpdateMessage {
        public final List<MediaSourceList.MediaSourceHolder> mediaSourceHolders;
        public final ShuffleOrder.DefaultShuffleOrder shuffleOrder;
        public final int windowIndex;
        public final long positionUs;

        public MediaSourceListUpdateMessage(List<MediaSourceList.MediaSourceHolder> mediaSourceHolders,
                                            ShuffleOrder.DefaultShuffleOrder shuffleOrder, int windowIndex, long positionUs) {
            this.mediaSourceHolders = mediaSourceHolders;
            this.shuffleOrder = shuffleOrder;
            this.windowIndex = windowIndex;
            this.positionUs = positionUs;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PREPARE:
                // Only the state changes here; media3 also starts preparing the sources.
                playbackState = mediaSources.isEmpty() ? 4 : 2;
                return true;
            case MSG_SET_REPEAT_MODE:
                repeatMode = msg.arg1;
                return true;
            case MSG_SET_MEDIA_SOURCES:
                mediaSources = ((MediaSourceListUpdateMessage) msg.obj).mediaSourceHolders;
                return true;
            default:
                return false;
        }
    }

    public void release() {
        // Drops pending messages at once; media3 posts a release message and waits for the
        // playback thread to handle it.
        handler.handler.removeCallbacksAndMessages(null);
        playbackState = 1;
    }
}
