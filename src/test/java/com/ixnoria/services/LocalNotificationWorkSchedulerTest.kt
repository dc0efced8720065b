/*
 * Enqueues LocalNotificationWorkScheduler by hand with title and subtitle input. It then checks
 * that exactly one notification is posted, on the hms_channel channel, carrying that title and
 * text.
 */
package com.ixnoria.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.ixnoria.AppTest
import com.ixnoria.utilities.Tools
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class LocalNotificationWorkSchedulerTest : AppTest() {

    @Test
    fun enqueuedItPostsItsNotificationOnTheChannel() {
        // Nothing in the app enqueues it: this is what a caller would do.
        val app = RuntimeEnvironment.getApplication()
        // The channel must exist before the worker posts, because the notification is checked by
        // its channel id.
        Tools.createNotificationChannel(app)
        val request = OneTimeWorkRequest.Builder(LocalNotificationWorkScheduler::class.java)
            .setInputData(Data.Builder().putString("title", "Shift starts").putString("subtitle", "In 10 minutes").build())
            .build()
        // APPEND under the unique name "local" queues behind any earlier request with that name
        // instead of replacing it.
        WorkManager.getInstance(app).beginUniqueWork("local", ExistingWorkPolicy.APPEND, request).enqueue()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // single() fails the test if no notification or more than one was posted.
        val posted = manager.allNotifications.single()
        assertEquals("hms_channel", posted.channelId)
        assertEquals("Shift starts", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("In 10 minutes", posted.extras.getString(Notification.EXTRA_TEXT))
    }
}
