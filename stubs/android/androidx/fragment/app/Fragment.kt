// Stand-in for androidx.fragment:fragment (Fragment): a piece of UI hosted by a FragmentActivity.
// Its FragmentManager walks it through attach/create, view creation (the view is put into its
// container), start/resume and back down as the host activity moves.
package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Unlike the library Fragment, this one is no LifecycleOwner or ViewModelStoreOwner and keeps no
 * arguments or saved state.
 */
open class Fragment {
    internal var state = INITIALIZING
    internal var host: FragmentActivity? = null
    internal var manager: FragmentManager? = null
    internal var containerView: ViewGroup? = null
    internal var containerId = 0
    private var childManager: FragmentManager? = null

    /** The id from the layout or of the container the fragment was added to. */
    var id: Int = 0
        internal set
    var tag: String? = null
        internal set
    var view: View? = null
        private set

    val activity: FragmentActivity?
        get() = host
    val context: Context?
        get() = host

    val childFragmentManager: FragmentManager
        get() = childManager ?: FragmentManager(null, this).also { childManager = it }

    fun requireActivity(): FragmentActivity =
        host ?: throw IllegalStateException("Fragment $this not attached to an activity.")

    fun requireContext(): Context =
        context ?: throw IllegalStateException("Fragment $this not attached to a context.")

    open fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {}
    open fun onAttach(context: Context) {}
    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null
    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroyView() {}
    open fun onDestroy() {}
    open fun onDetach() {}

    /** Creates the view (once) and puts it into the container, if there is one. */
    internal fun createView() {
        if (view != null) return
        val activity = requireActivity()
        val container = containerView
            ?: (if (containerId != 0) manager?.findContainer(containerId) else null)
        val created = onCreateView(activity.layoutInflater, container, null) ?: return
        view = created
        if (container != null && created.parent == null) container.addView(created)
        onViewCreated(created, null)
    }

    /** Steps the fragment one state at a time up or down to [target]. */
    internal fun moveTo(target: Int) {
        while (state < target) {
            when (state) {
                INITIALIZING -> {
                    onAttach(requireActivity())
                    // onCreate always receives null here, whereas the library passes the saved
                    // bundle when the fragment is restored.
                    onCreate(null)
                    state = CREATED
                }
                CREATED -> {
                    createView()
                    state = VIEW_CREATED
                }
                VIEW_CREATED -> {
                    onStart()
                    state = STARTED
                }
                STARTED -> {
                    onResume()
                    state = RESUMED
                }
            }
            childManager?.dispatch(state)
        }
        while (state > target) {
            childManager?.dispatch(state - 1)
            when (state) {
                RESUMED -> {
                    onPause()
                    state = STARTED
                }
                STARTED -> {
                    onStop()
                    state = VIEW_CREATED
                }
                VIEW_CREATED -> {
                    onDestroyView()
                    view?.let { (it.parent as? ViewGroup)?.removeView(it) }
                    view = null
                    state = CREATED
                }
                CREATED -> {
                    onDestroy()
                    onDetach()
                    state = INITIALIZING
                    host = null
                }
            }
        }
    }

    /**
     * The library's string also has an identity hash and an internal id and leaves out id and tag
     * when unset; this one always prints both.
     */
    override fun toString(): String = "${javaClass.simpleName}{id=0x${Integer.toHexString(id)}, tag=$tag}"

    internal companion object {
        const val INITIALIZING = 0
        const val CREATED = 1
        const val VIEW_CREATED = 2
        const val STARTED = 3
        const val RESUMED = 4
    }
}
