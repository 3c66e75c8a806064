/*
 * Logs every HTTP exchange that passes through an OkHttp client, at debug level under the "HTTP"
 * tag.
 */
package network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request's method, URL and response code. */
public class RequestInterceptor implements Interceptor {
    public final int id;

    public RequestInterceptor(int id) {
        this.id = id;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Proceeds before logging so the line can include the response code; if proceed throws,
        // the exception propagates and nothing is logged.
        Response response = chain.proceed(request);
        Log.d("HTTP", request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
