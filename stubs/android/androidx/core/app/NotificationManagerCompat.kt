// Stand-in for androidx.core:core (NotificationManagerCompat): posts notifications through the
// framework NotificationManager.
package androidx.core.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

/**
 * Wraps the framework NotificationManager; notify posts with a null tag.
 */
class NotificationManagerCompat private constructor(context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun notify(id: Int, notification: Notification) {
        manager.notify(null, id, notification)
    }

    companion object {
        @JvmStatic
        fun from(context: Context): NotificationManagerCompat = NotificationManagerCompat(context)
    }
}
