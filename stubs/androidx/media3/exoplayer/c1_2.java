// Stands in for media3's PlaybackInfo and its copy methods.
package androidx.media3.exoplayer;

import androidx.media3.common.x0_2;

import java.util.List;

import n1.q0_2;
import n1.t_2;

public final class c1_2 implements Cloneable {
    public static final t_2 t = new t_2(new Object());

    public x0_2 a;
    public t_2 b = t;
    public long d = a1.b0_2.TIME_UNSET;
    public int e = 1;
    public q0_2 h = q0_2.d;
    public p1.w_2 i;
    public List j = com.google.common.collect.ImmutableList.of();
    public t_2 k = t;
    public long p;
    public long q;
    public long r;
    public boolean playWhenReady;
    public Exception error;

    public c1_2(x0_2 timeline, p1.w_2 emptyTrackSelectorResult) {
        a = timeline;
        i = emptyTrackSelectorResult;
    }

    public c1_2 copy() {
        try {
            return (c1_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public c1_2 g(x0_2 timeline) {
        c1_2 info = copy();
        info.a = timeline;
        return info;
    }

    public c1_2 c(t_2 periodId, long positionUs, long requestedContentPositionUs, long discontinuityStartPositionUs,
                  long totalBufferedDurationUs, q0_2 trackGroups, p1.w_2 trackSelectorResult, List staticMetadata) {
        c1_2 info = copy();
        info.b = periodId;
        info.r = positionUs;
        info.d = requestedContentPositionUs;
        info.q = totalBufferedDurationUs;
        info.h = trackGroups;
        info.i = trackSelectorResult;
        info.j = staticMetadata;
        return info;
    }

    public c1_2 b(t_2 loadingMediaPeriodId) {
        c1_2 info = copy();
        info.k = loadingMediaPeriodId;
        return info;
    }

    public c1_2 e(Exception playbackError) {
        c1_2 info = copy();
        info.error = playbackError;
        return info;
    }

    public c1_2 f(int playbackState) {
        c1_2 info = copy();
        info.e = playbackState;
        return info;
    }

    public c1_2 withPlayWhenReady(boolean playWhenReady) {
        c1_2 info = copy();
        info.playWhenReady = playWhenReady;
        return info;
    }
}
