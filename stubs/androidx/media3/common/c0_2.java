// Stands in for media3's MediaItem.LocalConfiguration: where the media is.
package androidx.media3.common;

import android.net.Uri;

import java.util.List;

public final class c0_2 {
    public final Uri a;

    public c0_2(Uri uri, List streamKeys, com.google.common.collect.ImmutableList subtitles, long imageDurationMs) {
        a = uri;
    }
}
