// Stand-in for androidx.core:core (NotificationCompat): Builder collects the notification's
// fields and builds a real android.app.Notification on the given channel.
package androidx.core.app

import android.app.Notification
import android.content.Context

/**
 * Builder forwards each setter to a framework Notification.Builder on the given channel, and build
 * returns its Notification.
 */
class NotificationCompat private constructor() {
    class Builder(context: Context, channelId: String) {
        private val builder = Notification.Builder(context, channelId)

        fun setSmallIcon(icon: Int): Builder = apply { builder.setSmallIcon(icon) }
        fun setContentTitle(title: CharSequence?): Builder = apply { builder.setContentTitle(title) }
        fun setContentText(text: CharSequence?): Builder = apply { builder.setContentText(text) }
        fun setOngoing(ongoing: Boolean): Builder = apply { builder.setOngoing(ongoing) }

        @Suppress("DEPRECATION")
        fun setPriority(priority: Int): Builder = apply { builder.setPriority(priority) }

        fun build(): Notification = builder.build()
    }

    companion object {
        const val PRIORITY_DEFAULT = 0
    }
}
