// Stands in for media3's TrackGroupArray.
package n1;

public final class q0_2 {
    public static final q0_2 d = new q0_2();
}
