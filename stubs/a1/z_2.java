// Stands in for media3's wrapper of an android.os.Handler.
package a1;

import android.os.Handler;

public final class z_2 {
    public final Handler a;

    public z_2(Handler handler) {
        a = handler;
    }

    public static y_2 b() {
        return new y_2();
    }

    public y_2 a(int what, Object obj) {
        y_2 message = b();
        message.a = a.obtainMessage(what, obj);
        return message;
    }
}
