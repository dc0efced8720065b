/*
 * Shared IO coroutine scope; Tools.playAudio awaits its WorkManager query here.
 */
package com.ixnoria.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

val scope = CoroutineScope(Job() + Dispatchers.IO)
