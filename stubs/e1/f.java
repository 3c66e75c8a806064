// Stands in for media3's CacheDataSource.Factory: the cache plus its upstream factory.
package e1;

public final class f {
    public x_2 a;
    public kc.h_2 d;
    public int e;
}
