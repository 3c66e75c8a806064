// Stands in for media3's Util time conversions; the "time unset" value passes as it is.
package androidx.media3.common.util;

import androidx.media3.common.C;

public final class Util {
    public static long msToUs(long timeMs) {
        return timeMs == C.TIME_UNSET || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    public static long usToMs(long timeUs) {
        return timeUs == C.TIME_UNSET || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }
}
