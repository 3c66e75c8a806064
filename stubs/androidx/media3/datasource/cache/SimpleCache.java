// Stands in for media3's SimpleCache: the cache over its folder, which it creates and locks.
package androidx.media3.datasource.cache;

import androidx.media3.database.StandaloneDatabaseProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

public final class SimpleCache {
    public static final HashSet<File> lockedFolders = new HashSet<>();

    public final File cacheDir;
    public final CachedContentIndex contentIndex;
    public final HashMap<String, Object> listeners = new HashMap<>(); // by cache key
    public boolean released;

    public SimpleCache(File cacheDir, NoOpCacheEvictor evictor, StandaloneDatabaseProvider databaseProvider) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
        synchronized (SimpleCache.class) {
            // Adds the folder without a check; media3 throws IllegalStateException when another
            // SimpleCache already holds it.
            lockedFolders.add(cacheDir.getAbsoluteFile());
        }
        contentIndex = new CachedContentIndex(cacheDir);
    }

    /** Stands in for CachedContentIndex: the cache's index file in its folder. */
    public static final class CachedContentIndex {
        public final File file;

        public CachedContentIndex(File cacheDir) {
            file = new File(cacheDir, "cached_content_index.exi");
        }

        public void store() throws IOException {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(0);
            }
        }
    }

    /** Drops stale spans; this stand-in keeps none, as its player reads no data. */
    public void removeStaleSpans() {
    }

    public static synchronized void unlockFolder(File cacheDir) {
        lockedFolders.remove(cacheDir.getAbsoluteFile());
    }
}
