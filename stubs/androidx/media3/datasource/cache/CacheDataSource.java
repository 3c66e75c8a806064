// Stands in for media3's CacheDataSource.
package androidx.media3.datasource.cache;

import androidx.media3.datasource.okhttp.OkHttpDataSource;

public final class CacheDataSource {
    /** Stands in for CacheDataSource.Factory: the cache plus its upstream factory. */
    public static final class Factory {
        /**
         * Public fields here take the place of media3's setCache, setUpstreamDataSourceFactory and
         * setFlags.
         */
        public SimpleCache cache;
        public OkHttpDataSource.Factory upstreamDataSourceFactory;
        public int flags;
    }
}
