// Stands in for media3's PlaylistTimeline: one window and one period a playlist entry.
package androidx.media3.exoplayer;

import android.util.Pair;

import androidx.media3.common.v0_2;
import androidx.media3.common.x0_2;

import java.util.List;

import n1.o0_2;

public final class g1_2 extends x0_2 {
    public final int d;
    public final Object[] uids;
    public final o0_2 shuffleOrder;

    public g1_2(List<d0_2> holders, o0_2 shuffleOrder) {
        d = holders.size();
        uids = new Object[d];
        for (int index = 0; index < d; index++) {
            uids[index] = holders.get(index).a;
        }
        this.shuffleOrder = shuffleOrder;
    }

    @Override
    public boolean q() {
        return d == 0;
    }

    /** The first window index, -1 when empty. */
    public int a(boolean shuffleModeEnabled) {
        if (q()) {
            return -1;
        }
        return shuffleModeEnabled ? shuffleOrder.b[0] : 0;
    }

    public int b(Object periodUid) {
        for (int index = 0; index < d; index++) {
            if (uids[index].equals(periodUid)) {
                return index;
            }
        }
        return -1;
    }

    public x0_2.Window n(int windowIndex, x0_2.Window window) {
        window.m = 0;
        return window;
    }

    public v0_2 g(int periodIndex, v0_2 period, boolean setIds) {
        period.b = setIds ? uids[periodIndex] : null;
        period.c = periodIndex;
        period.d = a1.b0_2.TIME_UNSET;
        period.e = 0;
        return period;
    }

    @Override
    public v0_2 h(Object periodUid, v0_2 period) {
        return g(b(periodUid), period, true);
    }

    /** The period uid and period position of a window position; unset means the default one. */
    public Pair<Object, Long> j(x0_2.Window window, v0_2 period, int windowIndex, long windowPositionUs) {
        if (windowPositionUs == a1.b0_2.TIME_UNSET) {
            windowPositionUs = n(windowIndex, window).m;
        }
        g(windowIndex, period, true);
        return Pair.create(period.b, windowPositionUs + period.e);
    }
}
