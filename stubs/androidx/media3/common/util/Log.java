// Stands in for media3's Log.
package androidx.media3.common.util;

public final class Log {
    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
