// Stands in for media3's MediaSourceListUpdateMessage: the sources handed to the internal player.
package androidx.media3.exoplayer;

import java.util.List;

public final class h0_2 {
    public final List<a1_2> a;
    public final n1.o0_2 b;
    public final int c;
    public final long d;

    public h0_2(List<a1_2> holders, n1.o0_2 shuffleOrder, int windowIndex, long positionUs) {
        a = holders;
        b = shuffleOrder;
        c = windowIndex;
        d = positionUs;
    }
}
