// Stands in for media3's PlaylistTimeline: one window and one period a playlist entry.
package androidx.media3.exoplayer;

import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.List;

public final class PlaylistTimeline extends Timeline {
    public final int windowCount;
    public final Object[] uids;
    public final ShuffleOrder.DefaultShuffleOrder shuffleOrder;

    public PlaylistTimeline(List<ExoPlayerImpl.MediaSourceHolderSnapshot> holders, ShuffleOrder.DefaultShuffleOrder shuffleOrder) {
        // Built from the holders' uids alone; media3 concatenates each holder's child timeline,
        // which gives its windows and periods real durations.
        windowCount = holders.size();
        uids = new Object[windowCount];
        for (int index = 0; index < windowCount; index++) {
            uids[index] = holders.get(index).uid;
        }
        this.shuffleOrder = shuffleOrder;
    }

    @Override
    public boolean isEmpty() {
        return windowCount == 0;
    }

    /** The first window index, -1 when empty. */
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        if (isEmpty()) {
            return -1;
        }
        return shuffleModeEnabled ? shuffleOrder.shuffled[0] : 0;
    }

    public int getIndexOfPeriod(Object periodUid) {
        for (int index = 0; index < windowCount; index++) {
            if (uids[index].equals(periodUid)) {
                return index;
            }
        }
        return -1;
    }

    public Window getWindow(int windowIndex, Window window) {
        // Every window starts at 0 here; media3 takes the default position from the child
        // timeline.
        window.defaultPositionUs = 0;
        return window;
    }

    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        period.uid = setIds ? uids[periodIndex] : null;
        period.windowIndex = periodIndex;
        period.durationUs = C.TIME_UNSET;
        period.positionInWindowUs = 0;
        return period;
    }

    @Override
    public Period getPeriodByUid(Object periodUid, Period period) {
        return getPeriod(getIndexOfPeriod(periodUid), period, true);
    }

    /** The period uid and period position of a window position; unset means the default one. */
    public Pair<Object, Long> getPeriodPositionUs(Window window, Period period, int windowIndex, long windowPositionUs) {
        if (windowPositionUs == C.TIME_UNSET) {
            windowPositionUs = getWindow(windowIndex, window).defaultPositionUs;
        }
        getPeriod(windowIndex, period, true);
        return Pair.create(period.uid, windowPositionUs + period.positionInWindowUs);
    }
}
