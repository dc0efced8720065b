// Stand-in for com.google.android.material:material (Snackbar): the sources only declare a
// Snackbar-typed field and never make or show one, so the type has no members.
package com.google.android.material.snackbar;

public class Snackbar {

    private Snackbar() {
    }
}
