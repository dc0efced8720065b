// Stand-in for androidx.activity:activity (ActivityResultLauncher): returned by
// registerForActivityResult; launch starts the request.
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
