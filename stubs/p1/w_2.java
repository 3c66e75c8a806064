// Stands in for media3's TrackSelectorResult.
package p1;

public final class w_2 {
}
