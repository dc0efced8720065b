// Stand-in for androidx.navigation:navigation-fragment (NavHostFragment): the fragment a layout
// declares with app:navGraph="@navigation/...". It reads the graph XML (root <navigation
// app:startDestination="@id/...">, <fragment android:id=... android:name="class">) and shows the
// start destination's fragment as its child; navController holds that back stack.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import org.xmlpull.v1.XmlPullParser

open class NavHostFragment : Fragment() {
    private var graphId = 0
    private val childContainerId = View.generateViewId()

    val navController: NavController by lazy {
        NavController { destination -> childFragmentManager.remove(destination) }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Only navGraph is read; the library also reads app:defaultNavHost to take over system
        // back handling, which this stub never does.
        for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) == "navGraph") graphId = attrs.getAttributeResourceValue(i, 0)
        }
    }

    /**
     * The library returns a FragmentContainerView that reuses this fragment's id when set; this
     * stub gives a FrameLayout with a freshly generated id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = childContainerId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (graphId == 0 || navController.backStack.isNotEmpty()) return
        val className = startDestinationClass(view.context, graphId) ?: return
        val start = Class.forName(className, true, view.context.classLoader)
            .getDeclaredConstructor().newInstance() as Fragment
        navController.backStack.add(start)
        childFragmentManager.add(start, childContainerId, null)
    }

    private fun startDestinationClass(context: Context, graph: Int): String? {
        var startId = 0
        var firstClass: String? = null
        val classes = HashMap<Int, String>()
        context.resources.getXml(graph).use { parser ->
            var type = parser.next()
            while (type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    var id = 0
                    var name: String? = null
                    for (i in 0 until parser.attributeCount) {
                        when (parser.getAttributeName(i)) {
                            "startDestination" -> if (parser.name == "navigation" && startId == 0)
                                startId = parser.getAttributeResourceValue(i, 0)
                            "id" -> id = parser.getAttributeResourceValue(i, 0)
                            "name" -> name = parser.getAttributeValue(i)
                        }
                    }
                    if (parser.name == "fragment" && name != null) {
                        if (firstClass == null) firstClass = name
                        if (id != 0) classes[id] = name
                    }
                }
                type = parser.next()
            }
        }
        return classes[startId] ?: firstClass
    }
}
