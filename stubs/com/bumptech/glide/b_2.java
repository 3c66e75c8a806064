// Stands in for Glide: the app-wide image loader, over one OkHttp client.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import okhttp3.OkHttpClient;

public final class b_2 {
    public static b_2 instance;

    public final Context context;
    public final OkHttpClient client = new OkHttpClient();

    public b_2(Context context) {
        this.context = context;
    }

    public static synchronized b_2 b(Context context) {
        if (instance == null) {
            instance = new b_2(context.getApplicationContext());
        }
        return instance;
    }

    public s_2 c(Activity activity) {
        return new s_2(this, activity);
    }
}
