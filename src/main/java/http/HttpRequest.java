/*
 * Wraps a built OkHttp Request in a final field so it is passed on unchanged.
 */
package http;

import okhttp3.Request;

/** A request built by api.ApiClient, ready for the HTTP client. */
public class HttpRequest {
    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }
}
