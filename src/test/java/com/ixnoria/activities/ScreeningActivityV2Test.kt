/*
 * Follows the reward service path: with reward_service set on the server record, screening
 * finishes and starts ScreeningActivityV2. The test builds V2 from that intent, checks its three
 * blocks, pays a claim into the wallet and then proceeds to MainActivity.
 */
package com.ixnoria.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixnoria.AppTest
import com.ixnoria.activities.main_activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ScreeningActivityV2Test : AppTest() {

    /**
     * Collects every TextView in the tree depth first; a view that is neither a group nor a
     * TextView adds nothing.
     */
    private fun textViews(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else listOfNotNull(v as? TextView)

    @Test
    fun rewardServiceOpensTheBlocksWhoseClaimButtonPaysIntoTheWalletThenProceeds() {
        server.state.getAsJsonObject("screening").getAsJsonObject("drivers").getAsJsonObject("driver")
            .addProperty("reward_service", true)
        signIn("driver")
        val screening = Robolectric.buildActivity(ScreeningActivity::class.java).setup().get()
        until { screening.isFinishing }
        val rewards = shadowOf(screening).nextStartedActivity
        assertEquals(ScreeningActivityV2::class.java.name, rewards.component!!.className)

        val activity = Robolectric.buildActivity(ScreeningActivityV2::class.java, rewards).setup().get()
        val content = activity.findViewById<ViewGroup>(com.ixnoria.R.id.content)
        until { content.childCount == 3 }
        assertTrue(textViews(content).any { it.text == "42000" })
        textViews(content).first { it.text == "Claim" }.performClick()
        // After the claim the shown figure goes from 42000 to 50000, and no Claim button is left.
        until { textViews(content).any { it.text == "50000" } }
        assertTrue(textViews(content).none { it.text == "Claim" })

        activity.findViewById<View>(com.ixnoria.R.id.actionButton).performClick()
        until { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
