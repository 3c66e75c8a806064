// Stands in for media3's OkHttpDataSource.Factory over an OkHttp client.
package kc;

public final class h_2 {
    public final okhttp3.y_2 a;

    public h_2(okhttp3.y_2 client) {
        a = client;
    }
}
