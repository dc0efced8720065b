// Stand-in for androidx.fragment:fragment (FragmentManager): keeps the fragments of an activity
// (or of a parent fragment), moves them with their host's state, creates the fragments declared in
// layouts (<fragment> and FragmentContainerView) and finds them again by id.
package androidx.fragment.app

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class FragmentManager internal constructor(
    private val hostActivity: FragmentActivity?,
    private val parent: Fragment?
) {
    private val fragments = ArrayList<Fragment>()
    private var state = Fragment.INITIALIZING

    private val activity: FragmentActivity?
        get() = hostActivity ?: parent?.activity

    /** The fragment with that id (from its layout tag or its container), the last added first. */
    fun findFragmentById(id: Int): Fragment? = fragments.lastOrNull { it.id == id }

    internal fun findContainer(containerId: Int): ViewGroup? =
        (parent?.view?.findViewById<View>(containerId) ?: activity?.findViewById(containerId)) as? ViewGroup

    internal fun add(fragment: Fragment, containerId: Int, tag: String?) {
        check(fragment.manager == null || fragment.manager === this) { "Fragment $fragment already added elsewhere" }
        if (fragment in fragments) return
        fragment.manager = this
        fragment.host = activity
        if (containerId != 0) {
            fragment.containerId = containerId
            if (fragment.id == 0) fragment.id = containerId
        }
        if (tag != null) fragment.tag = tag
        fragments.add(fragment)
        fragment.moveTo(state)
    }

    internal fun remove(fragment: Fragment) {
        if (!fragments.remove(fragment)) return
        fragment.moveTo(Fragment.INITIALIZING)
        fragment.manager = null
    }

    internal fun dispatch(newState: Int) {
        state = newState
        for (fragment in fragments.toList()) {
            if (fragment.manager === this) fragment.moveTo(newState)
        }
        if (newState == Fragment.INITIALIZING) fragments.clear()
    }

    /**
     * Creates the fragment a layout declares. For <fragment> the fragment's own view takes the
     * tag's place at once; FragmentContainerView becomes a FrameLayout the fragment's view goes into.
     */
    internal fun inflateFragment(name: String, context: Context, attrs: AttributeSet): View? {
        val className = attrs.getAttributeValue(null, "class")
            ?: attrs.getAttributeValue(ANDROID_NS, "name")
            ?: return null
        val id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID)
        val tag = attrs.getAttributeValue(ANDROID_NS, "tag")
        val fragment = Class.forName(className, true, context.classLoader)
            .getDeclaredConstructor().newInstance() as Fragment
        fragment.id = if (id == View.NO_ID) 0 else id
        fragment.tag = tag
        fragment.host = activity
        fragment.onInflate(context, attrs, null)
        if (name == "fragment") {
            add(fragment, 0, tag)
            if (fragment.state < Fragment.CREATED) fragment.moveTo(Fragment.CREATED)
            fragment.createView()
            val view = fragment.view ?: throw IllegalStateException("Fragment $className did not create a view.")
            (view.parent as? ViewGroup)?.removeView(view)
            if (view.id == View.NO_ID && id != View.NO_ID) view.id = id
            return view
        }
        val container = FrameLayout(context, attrs)
        fragment.containerView = container
        add(fragment, if (id == View.NO_ID) 0 else id, tag)
        return container
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
