// Stands in for media3's Log.
package a1;

import android.util.Log;

public final class o_2 {
    public static void d(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
