// Stand-in for Glide's RequestOptions: only the circle crop.
package com.bumptech.glide.request;

public class RequestOptions {
    public boolean circleCrop;

    public static RequestOptions circleCropTransform() {
        RequestOptions options = new RequestOptions();
        options.circleCrop = true;
        return options;
    }
}
