// Stands in for Glide's DownsampleStrategy constants.
package c5;

public final class p_2 {
    public static final n_2 a = new n_2();
}
