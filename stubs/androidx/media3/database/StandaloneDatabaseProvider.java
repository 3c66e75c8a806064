// Stands in for media3's StandaloneDatabaseProvider.
package androidx.media3.database;

import android.content.Context;

public final class StandaloneDatabaseProvider {
    public final Context context;

    public StandaloneDatabaseProvider(Context context) {
        // Keeps only the context; media3's provider is an SQLite open helper.
        this.context = context;
    }
}
