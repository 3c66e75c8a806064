// Stands in for media3's ExoPlayer.Builder.
package androidx.media3.exoplayer;

import android.content.Context;

public final class p_2 {
    public final Context context;
    public boolean r;

    public p_2(Context context) {
        this.context = context;
    }
}
