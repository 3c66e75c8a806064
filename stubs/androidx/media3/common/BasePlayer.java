// Stands in for media3's BasePlayer.
package androidx.media3.common;

/**
 * Empty here, whereas media3's BasePlayer implements Player.
 */
public abstract class BasePlayer {
}
