/*
 * Wires together the app's shared data objects, creating the packs repository on first access.
 */
package com.ixnoria.data

import android.content.Context

class AppContainer(private val applicationContext: Context) {
    val packsRepository by lazy { PacksRepository(applicationContext) }
}
