// Stands in for Glide's RequestManager of one screen.
package com.bumptech.glide;

import android.content.Context;

/**
 * Lacks the load and lifecycle methods that Glide's RequestManager has.
 */
public final class RequestManager {
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
