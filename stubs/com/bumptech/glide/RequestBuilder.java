// Stands in for Glide's RequestBuilder: fetches, decodes, transforms and shows the image.
package com.bumptech.glide;

import com.bumptech.glide.request.BaseRequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestBuilder extends BaseRequestOptions {
    public final Glide glide;
    public String url;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> resourceClass, Context context) {
        this.glide = glide;
    }

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    /** Fetches the URL off the main thread and sets the transformed bitmap on the view on the main thread. */
    public void into(ImageView view) {
        if (url == null) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Unlike Glide, this stub uses no memory or disk cache and does not cancel an earlier
        // request for the same view, so an older, slower response can overwrite a newer image.
        glide.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("Glide", "Load failed for " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response body = response) {
                    Bitmap bitmap = BitmapFactory.decodeStream(body.body().byteStream());
                    if (bitmap == null) {
                        return;
                    }
                    Bitmap result = transformation != null ? transformation.transform(bitmap) : bitmap;
                    mainHandler.post(() -> view.setImageBitmap(result));
                }
            }
        });
    }
}
