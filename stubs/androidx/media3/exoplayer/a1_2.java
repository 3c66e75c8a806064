// Stands in for media3's MediaSourceList.MediaSourceHolder: a source in the playlist, with its uid.
package androidx.media3.exoplayer;

public final class a1_2 {
    public final n1.o_2 a;
    public final Object b = new Object();

    public a1_2(n1.a_2 source, boolean useLazyPreparation) {
        a = new n1.o_2(source, useLazyPreparation);
    }
}
