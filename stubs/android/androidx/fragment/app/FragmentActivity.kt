// Stand-in for androidx.fragment:fragment (FragmentActivity): a ComponentActivity with a
// FragmentManager (supportFragmentManager) whose fragments follow the activity's lifecycle and
// whose layouts may declare fragments.
package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity

open class FragmentActivity : ComponentActivity() {
    val supportFragmentManager: FragmentManager = FragmentManager(this, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.dispatch(Fragment.CREATED)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        if (name == "fragment" || name == "androidx.fragment.app.FragmentContainerView") {
            // A FragmentContainerView tag comes back from the manager as a plain FrameLayout,
            // where the library builds a real FragmentContainerView.
            supportFragmentManager.inflateFragment(name, context, attrs)?.let { return it }
        }
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun onStart() {
        super.onStart()
        supportFragmentManager.dispatch(Fragment.STARTED)
    }

    override fun onPostResume() {
        super.onPostResume()
        supportFragmentManager.dispatch(Fragment.RESUMED)
    }

    override fun onPause() {
        super.onPause()
        supportFragmentManager.dispatch(Fragment.STARTED)
    }

    override fun onStop() {
        super.onStop()
        supportFragmentManager.dispatch(Fragment.VIEW_CREATED)
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.dispatch(Fragment.INITIALIZING)
    }
}
