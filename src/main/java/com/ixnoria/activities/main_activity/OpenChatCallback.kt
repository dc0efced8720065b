/*
 * Confirm handler for the alert that starts the chat activity through MainActivity.
 */
package com.ixnoria.activities.main_activity

class OpenChatCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startChatActivity()
    }
}
