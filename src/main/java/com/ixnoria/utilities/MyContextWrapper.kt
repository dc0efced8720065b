/*
 * Builds a context whose resources use the given locale and returns it wrapped in
 * MyContextWrapper.
 */
package com.ixnoria.utilities

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class MyContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        fun wrap(context: Context, newLocale: Locale): MyContextWrapper {
            var mContext = context
            val resources: Resources = mContext.resources
            val configuration: Configuration = resources.configuration
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // On API 24 and up, the locale becomes the sole entry of both the configuration's
                // list and the process-wide default list.
                configuration.setLocale(newLocale)
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)
                configuration.locales = localeList

                mContext = mContext.createConfigurationContext(configuration)

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                // On API 17 to 23, only the single locale is set, and the default locale list is
                // left alone.
                configuration.setLocale(newLocale)
                mContext = mContext.createConfigurationContext(configuration)

            }
            // Below API 17 neither branch runs, so the original context is wrapped with its locale
            // unchanged.
            return MyContextWrapper(mContext)
        }
    }
}
