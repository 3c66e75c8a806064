// Stands in for OkHttp's client, handing on to the real OkHttpClient.
package okhttp3;

import http.HttpRequest;

public final class y_2 {
    public final OkHttpClient client;

    public y_2() {
        this(new x_2());
    }

    public y_2(x_2 builder) {
        client = builder.builder.build();
    }

    public PendingCall a(HttpRequest request) {
        return new PendingCall(client.newCall(request.request));
    }

    /** A call not yet sent. */
    public static final class PendingCall {
        public final Call call;

        public PendingCall(Call call) {
            this.call = call;
        }

        public void e(Callback callback) {
            call.enqueue(callback);
        }
    }
}
