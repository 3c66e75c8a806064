// Stands in for media3's SimpleCache: the cache over its folder, which it creates and locks.
package e1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

public final class x_2 {
    public static final HashSet<File> lockedFolders = new HashSet<>();

    public final File a;
    public final Index c;
    public final HashMap<String, Object> e = new HashMap<>(); // listeners by cache key
    public boolean i;

    public x_2(File cacheDir, u_2 evictor, c1.c_2 databaseProvider) {
        a = cacheDir;
        cacheDir.mkdirs();
        synchronized (x_2.class) {
            lockedFolders.add(cacheDir.getAbsoluteFile());
        }
        c = new Index(cacheDir);
    }

    /** Stands in for CachedContentIndex: the cache's index file in its folder. */
    public static final class Index {
        public final File file;

        public Index(File cacheDir) {
            file = new File(cacheDir, "cached_content_index.exi");
        }

        public void s() throws IOException {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(0);
            }
        }
    }

    /** Drops stale spans; this stand-in keeps none, as its player reads no data. */
    public void k() {
    }

    public static synchronized void n(File cacheDir) {
        lockedFolders.remove(cacheDir.getAbsoluteFile());
    }
}
