// Stands in for media3's Timeline.
package androidx.media3.common;

public abstract class Timeline {
    /** Stands in for Timeline.Window: its default start position in microseconds. */
    public static final class Window {
        public long defaultPositionUs;
    }

    /** Stands in for Timeline.Period: one period a window, no ads. */
    public static final class Period {
        public Object uid;
        public int windowIndex;
        public long durationUs = C.TIME_UNSET;
        public long positionInWindowUs;

        /** The duration of an ad; there are none. */
        public long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
            // media3 reads this value from the period's ad playback state.
            return C.TIME_UNSET;
        }
    }

    public abstract boolean isEmpty();

    public abstract Period getPeriodByUid(Object periodUid, Period period);
}
