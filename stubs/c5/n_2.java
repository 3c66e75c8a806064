// Stands in for Glide's DownsampleStrategy.
package c5;

public class n_2 {
}
