// Stands in for Glide's RequestManager of one screen.
package com.bumptech.glide;

import android.content.Context;

public final class s_2 {
    public final b_2 a;
    public final Context b;

    public s_2(b_2 glide, Context context) {
        a = glide;
        b = context;
    }
}
