// Stands in for Glide: the app-wide image loader, over one OkHttp client.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import okhttp3.OkHttpClient;

public final class Glide {
    public static Glide instance;

    public final Context context;
    public final OkHttpClient client = new OkHttpClient();

    public Glide(Context context) {
        this.context = context;
    }

    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide(context.getApplicationContext());
        }
        return instance;
    }

    public RequestManager getRequestManager(Activity activity) {
        // Builds a new manager on every call, whereas Glide keeps one per activity.
        return new RequestManager(this, activity);
    }
}
