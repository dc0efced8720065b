// Stand-in for androidx.activity:activity (ComponentActivity): a framework Activity that is a
// LifecycleOwner (its Lifecycle follows onCreate/onStart/onResume/onPause/onStop/onDestroy: ON_CREATE,
// ON_START and ON_RESUME after the method ran, ON_PAUSE, ON_STOP and ON_DESTROY before), that
// registers activity-result launchers (started with startActivityForResult, answered through
// onActivityResult) and that owns an OnBackPressedDispatcher.
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class ComponentActivity : Activity(), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val resultCallbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /** Handles the back press; with nothing registered on it, the Activity's own back handling runs. */
    val onBackPressedDispatcher: OnBackPressedDispatcher = OnBackPressedDispatcher { defaultBackPressed() }

    init {
        // Per-activity callbacks are called around each lifecycle method by the framework itself,
        // so the order does not depend on where subclasses call super.
        registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            override fun onActivityPostStarted(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            override fun onActivityPostResumed(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            override fun onActivityPrePaused(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            override fun onActivityPreStopped(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            override fun onActivityPreDestroyed(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        val state = lifecycle.currentState
        check(!state.isAtLeast(Lifecycle.State.STARTED)) {
            "LifecycleOwner $this is attempting to register while current state is $state. " +
                "LifecycleOwners must call register before they are STARTED."
        }
        val requestCode = RESULT_REQUEST_BASE + resultCallbacks.size
        resultCallbacks[requestCode] = { resultCode, data ->
            callback.onActivityResult(contract.parseResult(resultCode, data))
        }
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) {
                startActivityForResult(contract.createIntent(this@ComponentActivity, input), requestCode)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = resultCallbacks[requestCode]
        if (callback != null) callback(resultCode, data) else super.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Use onBackPressedDispatcher")
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    @Suppress("DEPRECATION")
    private fun defaultBackPressed() = super.onBackPressed()

    private companion object {
        // Request codes of registered launchers; kept clear of the small codes the app uses itself.
        const val RESULT_REQUEST_BASE = 0xAC00
    }
}
