// Stands in for media3's OkHttpDataSource.
package androidx.media3.datasource.okhttp;

import okhttp3.OkHttpClient;

public final class OkHttpDataSource {
    /** Stands in for OkHttpDataSource.Factory over an OkHttp client. */
    public static final class Factory {
        public final OkHttpClient callFactory;

        /**
         * Takes an OkHttpClient only; media3 accepts any Call.Factory.
         */
        public Factory(OkHttpClient callFactory) {
            this.callFactory = callFactory;
        }
    }
}
