// Stands in for media3's MaskingMediaSource: wraps a source in the playlist.
package n1;

public final class o_2 extends a_2 {
    public final a_2 a;

    public o_2(a_2 source, boolean useLazyPreparation) {
        a = source;
    }
}
