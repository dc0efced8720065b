// Stand-in for androidx.navigation:navigation-runtime (NavController): the back stack of a
// NavHostFragment's destinations. The sources never navigate, so the stack holds the graph's start
// destination and up returns false there (the activity then does its own up handling).
package androidx.navigation

import androidx.fragment.app.Fragment

class NavController internal constructor(private val removeDestination: (Fragment) -> Unit) {
    internal val backStack = ArrayList<Fragment>()

    /** Pops the top destination; false when only the start destination is left. */
    fun navigateUp(): Boolean {
        if (backStack.size <= 1) return false
        removeDestination(backStack.removeAt(backStack.lastIndex))
        return true
    }
}
