// Stand-in for com.squareup.picasso:picasso (RequestCreator): records placeholder and centerCrop;
// into(imageView) shows the placeholder, as there is no network to fetch the image from.
package com.squareup.picasso;

import android.widget.ImageView;

public class RequestCreator {
    private final String path;
    private int placeholderResId;
    private boolean centerCrop;

    RequestCreator(String path) {
        this.path = path;
    }

    public RequestCreator placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    /** The image is never decoded here, so the target size has nothing to apply to. */
    public RequestCreator resize(int targetWidth, int targetHeight) {
        return this;
    }

    public RequestCreator centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public void into(ImageView target) {
        if (target == null) throw new IllegalArgumentException("Target must not be null.");
        if (centerCrop) target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (placeholderResId != 0) target.setImageResource(placeholderResId);
        else target.setImageDrawable(null);
    }
}
