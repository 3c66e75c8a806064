// Stands in for media3's progressive media extractor factory over an extractors factory.
package androidx.media3.exoplayer.source;

import androidx.media3.extractor.DefaultExtractorsFactory;

public final class ProgressiveMediaExtractorFactory {
    public final DefaultExtractorsFactory extractorsFactory;
    public final int id;

    public ProgressiveMediaExtractorFactory(DefaultExtractorsFactory extractorsFactory, int id) {
        this.extractorsFactory = extractorsFactory;
        this.id = id;
    }
}
