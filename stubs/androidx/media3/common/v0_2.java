// Stands in for media3's Timeline.Period: one period a window, no ads.
package androidx.media3.common;

public final class v0_2 {
    public Object b;
    public int c;
    public long d = a1.b0_2.TIME_UNSET;
    public long e;

    /** The duration of an ad; there are none. */
    public long a(int adGroupIndex, int adIndexInAdGroup) {
        return a1.b0_2.TIME_UNSET;
    }
}
