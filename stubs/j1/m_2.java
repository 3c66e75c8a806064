// Stands in for media3's default DrmSessionManagerProvider (no DRM).
package j1;

public final class m_2 implements k_2 {
    public static final m_2 a = new m_2();
}
