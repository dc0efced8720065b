// Stand-in for io.paperdb:paperdb (Paper): the app only calls Paper.init, which remembers the application
// context (the store would live under its files dir); no book is read or written by the sources.
package io.paperdb;

import android.content.Context;

public final class Paper {
    private static Context appContext;

    private Paper() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }
}
