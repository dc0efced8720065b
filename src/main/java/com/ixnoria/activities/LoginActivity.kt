/*
 * Signs a user in with their username, password and the OneSignal device id, stores the returned
 * profile and username in Hawk, then sends them to the home screen for their user type. When a
 * stored user already exists, the form is skipped as long as openHome finds a screen for that
 * type. Otherwise the form is shown with the last username filled in. Validation happens on the
 * client before the request is sent.
 */
package com.ixnoria.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.network.interfaces.AuthInterface
import com.ixnoria.network.requests.LoginRequest
import com.ixnoria.network.responses.LoginResponse
import com.ixnoria.utilities.Prefs
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.ixnoria.utilities.Tools

/**
 * The launcher and the screen every restart returns to. A signed-in user goes on at once to the
 * home screen of their type; a push's NOTIFICATION extra is handed on to it.
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A stored user whose type has no home screen falls through to the login form instead of
        // being stuck.
        if (Prefs.getUser() != null && openHome()) return
        setContentView(R.layout.activity_login)
        val username = findViewById<EditText>(R.id.username)
        val password = findViewById<EditText>(R.id.password)
        username.setText(Hawk.get(Prefs.LAST_USERNAME, ""))
        findViewById<Button>(R.id.login).setOnClickListener {
            // The fields are checked in order and the first empty one stops the click, so only one
            // error shows at a time.
            for (field in listOf(username, password)) {
                if (Tools.isEmpty(field)) {
                    field.error = getString(R.string.required)
                    return@setOnClickListener
                }
            }
            // Only the username is trimmed, so spaces in the password are sent as typed.
            login(username.text.toString().trim(), password.text.toString())
        }
    }

    private fun login(username: String, password: String) {
        val builder = RequestBuilder<LoginResponse>(this).dialog()
        // The push id goes out as an empty string when OneSignal has no device state yet.
        builder.build().create(AuthInterface::class.java)
            .login(LoginRequest(username, password, OneSignal.getDeviceState()?.userId ?: ""))
            .enqueue(object : RequestCallback<LoginResponse>(builder) {
                override fun onSuccess(body: LoginResponse?) {
                    if (body == null) return
                    // The profile is stored before openHome, which picks the screen from Prefs.
                    Hawk.put(Prefs.PROFILE, body)
                    Hawk.put(Prefs.LAST_USERNAME, username)
                    // When the new user's type has no home screen, openHome returns false and the
                    // login form stays open.
                    openHome()
                }
            })
    }

    /** Opens the signed-in user's home screen; false when the user's type has none. */
    private fun openHome(): Boolean {
        // The first matching check wins, and agents and accountants share AgentActivity.
        val home = when {
            Prefs.isDriver() -> "ScreeningActivity"
            Prefs.isManager() -> "main_activity.MainActivity"
            Prefs.isAgent() || Prefs.isAccountant() -> "AgentActivity"
            Prefs.isSecretAgent() -> "SecretAgentActivity"
            else -> return false
        }
        // The target is named by a string, so a renamed class fails only at run time. NOTIFICATION
        // is passed on even when it is null.
        startActivity(
            Intent().setClassName(this, "com.ixnoria.activities.$home")
                .putExtra("NOTIFICATION", intent.getStringExtra("NOTIFICATION"))
        )
        // Finishing here keeps Back from returning to the login screen.
        finish()
        return true
    }
}
