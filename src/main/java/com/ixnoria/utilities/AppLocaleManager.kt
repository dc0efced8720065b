package com.ixnoria.utilities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.orhanobut.hawk.Hawk
import com.ixnoria.activities.main_activity.MainActivity
import java.util.Locale

/**
 * Applies a language to this context's resources and saves the code so it can be read back later.
 */
class AppLocaleManager(private var context: Context) { // on below line creating a method to set locale, this fun takes language code as parameter.
    fun setLocale(languageCode: String) { // on below line initializing a local variable as myLocale and creating a new locale from our language.
        val myLocale = Locale(languageCode) // on below line creating an object as res and initializing it.
        val res: Resources = context.getResources() // on below line creating a new configuration.
        val conf: Configuration = res.getConfiguration() // on below line setting local as our locale
        // This changes the process-wide default locale, so default-locale formatting elsewhere in
        // the app follows it too.
        Locale.setDefault(myLocale) // on below line setting configuration as our configuration.
        conf.setLocale(myLocale) // on below line setting layout direction (always right-to-left)
        // Layout direction always comes from the Arabic locale, so the layout is right-to-left
        // whatever languageCode is.
        conf.setLayoutDirection(Locale("ar"));
        // on below line updating our configuration and display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = context.createConfigurationContext(conf)
        } else {
            context.getResources().updateConfiguration(conf, context.getResources().getDisplayMetrics())
        }
        // on below line setting our locale as string in shared preferences.
        Hawk.put("APP_LOCALE", languageCode)
    }

    fun restart() {
        val intent = Intent(context, MainActivity::class.java)
        // Assigning flags replaces any earlier flags, so it must come before addFlags.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // NEW_TASK lets this start MainActivity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
