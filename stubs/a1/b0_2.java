// Stands in for media3's Util time conversions; the "time unset" value passes as it is.
package a1;

public final class b0_2 {
    public static final long TIME_UNSET = -9223372036854775807L;

    public static long D(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    public static long O(long timeUs) {
        return timeUs == TIME_UNSET || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }
}
