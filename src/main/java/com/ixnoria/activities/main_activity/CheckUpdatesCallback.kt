/*
 * Shows an update dialog when the update-check response carries a latest update, giving its
 * version, notes and a button that opens the update link. The dialog cannot be cancelled, and a
 * forced update also finishes the task once the link is opened.
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.R
import com.ixnoria.network.responses.CheckUpdateResponse
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.ixnoria.utilities.Tools

internal class CheckUpdatesCallback(builder: RequestBuilder<CheckUpdateResponse>, private val activity: MainActivity)
    : RequestCallback<CheckUpdateResponse>(builder) {
    override fun onSuccess(body: CheckUpdateResponse?) {
        // A null body or a missing lastUpdate shows no dialog at all.
        body?.lastUpdate?.let { lastUpdate ->
            val dialog = CustomDialog(activity)
            dialog.title(activity.getString(R.string.new_update_available, lastUpdate.version))
                .message(lastUpdate.notes).cancelable(false).positiveButton(R.string.update_now)
                .positiveListener {
                    Tools.openWebsite(activity, lastUpdate.url)
                    // A forced update closes every activity in the task once the link is opened.
                    if (lastUpdate.isForced) activity.finishAffinity()
                }
            // Only optional updates get a "later" button, so with cancelable(false) a forced
            // update leaves the driver only the update button.
            if (!lastUpdate.isForced)
                dialog.negativeButton(activity.getString(R.string.later))
            dialog.show()
        }
    }
}
