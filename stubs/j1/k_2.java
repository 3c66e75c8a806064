// Stands in for media3's DrmSessionManagerProvider.
package j1;

public interface k_2 {
}
