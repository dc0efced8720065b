package com.ixnoria

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.ixnoria.network.responses.LoginResponse
import com.ixnoria.utilities.Prefs
import com.google.gson.Gson
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Base of the app's tests: each runs under Robolectric against a fresh stand-in backend that the
 * app is pointed at.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        emulateAndroidVm()
        server = StubServer.start().pointApp()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Signs in as a seeded user the way the login screen does: the server's profile is stored. */
    fun signIn(username: String): LoginResponse {
        val user = server.user("username", username)
        user.addProperty("token", "token-$username")
        val profile = Gson().fromJson(Gson().toJson(user), LoginResponse::class.java)
        Hawk.put(Prefs.PROFILE, profile)
        return profile
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), at most 5 s. */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The texts a view tree shows. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The drawer row showing the text, or null, as a user finds it: among the shown views, the
     * drawer opened with the toolbar's button when the row isn't shown (and closed again when it
     * holds no such row).
     */
    fun drawerRow(activity: Activity, text: Int): View? {
        val content = activity.findViewById<View>(android.R.id.content)
        fun find(v: View): View? = when {
            v is TextView && v.isShown && v.text == activity.getString(text) && v.hasOnClickListeners() -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        fun toggle() = ArrayList<View>().also {
            content.rootView.findViewsWithText(it, "Open the drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        }.single().performClick()
        return find(content) ?: run { toggle(); find(content) ?: run { toggle(); null } }
    }

    /** The texts of the dialog shown last, or none. */
    fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) } ?: emptyList()

    companion object {
        /**
         * Retrofit hands its callbacks to the main thread only on Android's VM, which it recognises
         * by name; the app's callbacks expect that, so Retrofit is loaded seeing that name.
         */
        fun emulateAndroidVm() {
            val vm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            Class.forName("retrofit2.Platform")
            System.setProperty("java.vm.name", vm)
        }
    }
}
