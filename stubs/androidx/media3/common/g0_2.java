// Stands in for media3's MediaItem, keeping its local configuration (the URI).
package androidx.media3.common;

public final class g0_2 {
    public final String a;
    public final c0_2 b;

    public g0_2(String mediaId, a0_2 clipping, c0_2 localConfiguration, b0_2 live, j0_2 metadata, d0_2 requestMetadata) {
        a = mediaId;
        b = localConfiguration;
    }
}
