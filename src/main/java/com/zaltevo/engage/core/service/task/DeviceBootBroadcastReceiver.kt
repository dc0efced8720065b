/*
 * Reschedules the background tasks through the DeviceRepository from Koin when the device finishes
 * booting, and ignores null intents and any other action.
 */
package com.zaltevo.engage.core.service.task

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zaltevo.engage.core.repo.DeviceRepository
import com.zaltevo.engage.core.util.log.EngageLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DeviceBootBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context, intent: Intent?) {
        if (null == intent) {
            EngageLog.debug("intent received and it is null")
            return
        }
        try {
            if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
                EngageLog.debug("Boot completed, starting the clean up task again")
                val repository: DeviceRepository = get()
                repository.scheduleTasks(context)
            } else {
                EngageLog.debug("action is not correct, received ${intent.action}")
            }
        } catch (e: NullPointerException) {
            EngageLog.logThrowable(e)
        }
    }
}
