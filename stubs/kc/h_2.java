// Stands in for media3's OkHttpDataSource.Factory over an OkHttp client.
package kc;

import okhttp3.OkHttpClient;

public final class h_2 {
    public final OkHttpClient a;

    public h_2(OkHttpClient client) {
        a = client;
    }
}
