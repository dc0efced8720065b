/*
 * Runs as a WorkManager job that posts one notification built from the "title" and "subtitle"
 * input strings. It uses empty text when either key is absent.
 */
package com.ixnoria.services

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixnoria.R
import kotlin.random.Random

class LocalNotificationWorkScheduler(val context : Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    override fun doWork(): Result {
        val title = inputData.getString("title") ?: ""
        val subtitle = inputData.getString("subtitle") ?: ""

        val builder = NotificationCompat.Builder(context, "hms_channel")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(subtitle)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        with(NotificationManagerCompat.from(context)) {
            // A random id keeps each notification separate instead of replacing an earlier one
            // that has the same id.
            notify(Random.nextInt(), builder.build())
        }

        return Result.success()
    }
}
