// Stand-in for com.squareup.picasso:picasso (Picasso): the singleton whose load(url) starts a request.
// There is no network, so requests only ever show their placeholder (see RequestCreator).
package com.squareup.picasso;

public class Picasso {
    private static Picasso singleton;

    private Picasso() {
    }

    public static synchronized Picasso get() {
        if (singleton == null) singleton = new Picasso();
        return singleton;
    }

    public RequestCreator load(String path) {
        return new RequestCreator(path);
    }

    /** Requests finish at once with their placeholder, so none is ever pending to cancel. */
    public void cancelRequest(android.widget.ImageView view) {
    }
}
