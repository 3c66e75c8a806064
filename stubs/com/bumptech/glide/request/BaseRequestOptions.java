// Stands in for Glide's BaseRequestOptions: keeps the transform.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class BaseRequestOptions {
    public CircleCrop transformation;

    /**
     * Accepts only CircleCrop, unlike Glide's, which takes any Transformation.
     */
    public BaseRequestOptions transform(CircleCrop transformation) {
        this.transformation = transformation;
        return this;
    }
}
