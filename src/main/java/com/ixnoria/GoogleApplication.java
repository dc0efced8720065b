/*
 * Subclasses Application unchanged apart from its own TAG, which hides the inherited field.
 */
package com.ixnoria;

public class GoogleApplication extends Application {
    String TAG = GoogleApplication.class.getSimpleName();
}
