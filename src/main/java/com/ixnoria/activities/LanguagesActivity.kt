/*
 * Shows a language picker as Compose buttons hosted inside a view-based layout. Tapping a language
 * that is not the current one first sends a numeric code to the server through DriverInterface.
 * Only when that request succeeds does AppLocaleManager store the new locale and restart. The
 * highlighted button is worked out once from Prefs.getLocale() when the screen is created.
 */
package com.ixnoria.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.requests.DriverLanguageRequest
import com.ixnoria.utilities.AppLocaleManager
import com.ixnoria.utilities.Prefs
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

class LanguagesActivity : BackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_languages)
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.change_language)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val appLocaleManager = AppLocaleManager(this)
        // Read once and not observed, so the highlight changes only when the restart creates the
        // activity again.
        val locale = Prefs.getLocale()

        findViewById<ComposeView>(R.id.languagesActivityComposeView).setContent {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
            ) {
                LanguageItem(
                    title = getString(R.string.ar),
                    isSelected = locale.language == "ar"
                ) {
                    // The server code "19" goes with the "ar" locale tag. The locale is switched
                    // only inside the success callback, so a failed request leaves the app
                    // language as it was.
                    sendDriverLanguage("19") {
                        appLocaleManager.setLocale("ar")
                        appLocaleManager.restart()
                    }
                }
                // The item titled with R.string.ku both checks and sets the "fa" locale tag, and
                // sends "29" to the server.
                LanguageItem(
                    title = getString(R.string.ku),
                    isSelected = locale.language == "fa"
                ) {
                    sendDriverLanguage("29") {
                        appLocaleManager.setLocale("fa")
                        appLocaleManager.restart()
                    }
                }
            }
        }
    }

    /**
     * Builds the service from a RequestBuilder with dialog() applied and sends the request
     * asynchronously with enqueue. The callback overrides only onSuccess, so the given action runs
     * on success and every other outcome is left to RequestCallback.
     */
    fun sendDriverLanguage(language: String, onSuccess: () -> Unit) {
        val builder = RequestBuilder<Unit>(this)
            .dialog()
        builder.build().create(DriverInterface::class.java)
            .sendDriverLanguage(DriverLanguageRequest(language = language))
            .enqueue(object : RequestCallback<Unit>(builder) {
                override fun onSuccess(body: Unit?) {
                    onSuccess.invoke()
                }
            })
    }
}
