// Stands in for media3's StandaloneDatabaseProvider.
package c1;

import android.content.Context;

public final class c_2 {
    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }
}
