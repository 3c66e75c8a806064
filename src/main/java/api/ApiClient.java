/*
 * Builds authenticated JSON POST requests for the server. The URL is baseUrl plus the given path,
 * the header carries the value l2_2.b() returns as a Bearer token, and the UTF-8 JSON body and
 * request are wrapped in HttpRequest for the caller.
 */
package api;

import android.text.TextUtils;

import com.google.android.gms.internal.mlkit_vision_barcode.l2_2;

import http.HttpRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Builds the app's requests to its server. */
public class ApiClient {
    /**
     * Read on every call, so reassigning it redirects all later requests.
     */
    public static String baseUrl = "https://console.example/prod-api/";

    /** A POST of the JSON to baseUrl + path with the access token; null when nobody is signed in. */
    public static HttpRequest buildPostRequest(String path, String json) {
        String token = l2_2.b();
        // A null or empty value builds nothing; callers get null and must check for it.
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        Request request = new Request.Builder()
                .url(baseUrl + path)
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8")))
                .build();
        return new HttpRequest(request);
    }
}
