// Stands in for media3's BaseMediaSource.
package n1;

public abstract class a_2 {
}
