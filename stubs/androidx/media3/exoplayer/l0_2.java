// Stands in for media3's ExoPlayerImplInternal: takes the player's messages on the main looper.
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public final class l0_2 implements Handler.Callback {
    public static final int MSG_PREPARE = 0;
    public static final int MSG_SET_REPEAT_MODE = 11;
    public static final int MSG_SET_MEDIA_SOURCES = 17;

    public final a1.z_2 h = new a1.z_2(new Handler(Looper.getMainLooper(), this));
    public List<a1_2> mediaSources = new ArrayList<>();
    public int repeatMode;
    public int playbackState = 1;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PREPARE:
                playbackState = mediaSources.isEmpty() ? 4 : 2;
                return true;
            case MSG_SET_REPEAT_MODE:
                repeatMode = msg.arg1;
                return true;
            case MSG_SET_MEDIA_SOURCES:
                mediaSources = ((h0_2) msg.obj).a;
                return true;
            default:
                return false;
        }
    }

    public void release() {
        h.a.removeCallbacksAndMessages(null);
        playbackState = 1;
    }
}
