package com.zaltevo.engage.core.repo

import android.content.Context

/** The device's background work. Registering the device schedules its tasks. */
interface DeviceRepository {
    fun scheduleRetry(context: Context)

    fun scheduleTasks(context: Context)

    fun register(context: Context) = scheduleTasks(context)
}
