// Stands in for media3's ExoPlayer interface.
package androidx.media3.exoplayer;

import android.content.Context;

public interface ExoPlayer {
    /** Stands in for ExoPlayer.Builder. */
    final class Builder {
        public final Context context;
        /**
         * Nothing sets this here, because this stub has no build(); in media3, build() sets it.
         */
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
