// Stand-in for androidx.activity:activity (OnBackPressedDispatcher): where a back press goes. The
// sources only hand the activity's dispatcher around, so it runs the activity's default back
// handling (finish) when asked.
package androidx.activity

class OnBackPressedDispatcher(private val fallbackOnBackPressed: Runnable?) {
    fun onBackPressed() {
        fallbackOnBackPressed?.run()
    }
}
