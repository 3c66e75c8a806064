// Stands in for OkHttp's client builder, handing on to the real OkHttpClient.Builder.
package okhttp3;

import java.util.concurrent.TimeUnit;

public final class x_2 {
    public final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public void a(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
    }

    public void b(TimeUnit unit) {
        builder.connectTimeout(30, unit);
    }

    public void c(TimeUnit unit) {
        builder.readTimeout(30, unit);
    }
}
