// Stands in for media3's DefaultLoadErrorHandlingPolicy.
package q1;

public final class h_2 {
}
