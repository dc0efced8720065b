// Stand-in for io.insert-koin:koin-android (org.koin.android.ext.koin): the Android context in the Koin
// graph (as a Context single, and an Application single when it is one) and Koin's log lines in Android's
// log.
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import android.util.Log
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.logger.MESSAGE
import org.koin.core.scope.Scope
import org.koin.dsl.module

fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    koin.loadModules(listOf(module {
        single<Context> { androidContext }
        if (androidContext is Application) single<Application> { androidContext }
    }))
    return this
}

fun KoinApplication.androidLogger(level: Level = Level.INFO): KoinApplication = logger(AndroidLogger(level))

fun Scope.androidContext(): Context = get()

class AndroidLogger(level: Level = Level.INFO) : Logger(level) {
    override fun display(level: Level, msg: MESSAGE) {
        val priority = when (level) {
            Level.DEBUG -> Log.DEBUG
            Level.INFO -> Log.INFO
            Level.WARNING -> Log.WARN
            Level.ERROR -> Log.ERROR
            else -> Log.VERBOSE
        }
        Log.println(priority, "[Koin]", msg)
    }
}
