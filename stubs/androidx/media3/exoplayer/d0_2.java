// Stands in for media3's ExoPlayerImpl.MediaSourceHolderSnapshot: a playlist entry's uid and source.
package androidx.media3.exoplayer;

public final class d0_2 {
    public final Object a;
    public final n1.o_2 b;

    public d0_2(Object uid, n1.o_2 source) {
        a = uid;
        b = source;
    }
}
