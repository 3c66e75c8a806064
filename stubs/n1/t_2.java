// Stands in for media3's MediaPeriodId: a period uid, not an ad.
package n1;

public final class t_2 {
    public final Object a;
    public final int b = -1;
    public final int c = -1;

    public t_2(Object periodUid) {
        a = periodUid;
    }

    public boolean b() {
        return b != -1;
    }
}
