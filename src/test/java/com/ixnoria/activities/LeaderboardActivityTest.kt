/*
 * Opens the leaderboard as a driver and, once the bound lists have adapters, checks the order of
 * drivers in the best and worst orders lists, the top of the worst delays list and the best orders
 * header.
 */
package com.ixnoria.activities

import com.ixnoria.AppTest
import com.ixnoria.adapters.LeaderboardRVAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class LeaderboardActivityTest : AppTest() {

    @Test
    fun showsTheFourListsOfTodaysDrivers() {
        signIn("driver")
        val activity = Robolectric.buildActivity(LeaderboardActivity::class.java).setup().get()
        until { activity.binding.bestOrdersList.adapter != null }
        val best = activity.binding.bestOrdersList.adapter as LeaderboardRVAdapter
        assertEquals(listOf("Sami Driver", "Rasha Driver"), best.rankData.map { it.name })
        // The worst orders list holds the same two drivers in reverse order.
        assertEquals(listOf("Rasha Driver", "Sami Driver"), (activity.binding.worstOrdersList.adapter as LeaderboardRVAdapter).rankData.map { it.name })
        assertEquals("Sami Driver", (activity.binding.worstDelaysList.adapter as LeaderboardRVAdapter).rankData[0].name)
        assertEquals("Most orders", activity.binding.data!!.bestOrders.name)
    }
}
