// Stand-in for androidx.activity:activity (ActivityResultCallback): receives a parsed result.
package androidx.activity.result

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}
