/*
 * An ImageView subclass whose overridden hooks mostly defer to ImageView: a drawable state change
 * also forces a redraw, and each layout pass clears the shown bitmap once the view has any nonzero
 * size.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NetworkImageView extends ImageView {

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Requests a redraw after the state-dependent drawables are updated, so the new state
        // shows without waiting for another invalidation.
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = getWidth();
        int height = getHeight();
        // Because of the OR, a view with only one nonzero dimension still clears its image.
        if (width != 0 || height != 0) {
            setImageBitmap(null);
        }
    }

    public void setDefaultImageResId(int defaultImage) {}

    public void setErrorImageResId(int errorImage) {}
}
