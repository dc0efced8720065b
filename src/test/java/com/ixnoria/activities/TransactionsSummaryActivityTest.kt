/*
 * Checks the transactions summary. It first lists the day's amounts in the order 2000, 250, -1500,
 * with the negative kept, and picking the week filter from the menu reloads the list to four
 * items.
 */
package com.ixnoria.activities

import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.adapters.TransactionsHistoryRVAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenuItem

class TransactionsSummaryActivityTest : AppTest() {

    @Test
    fun listsTodaysTransactionsThenTheWeeks() {
        signIn("driver")
        val activity = Robolectric.buildActivity(TransactionsSummaryActivity::class.java).setup().get()
        until { activity.binding.list.adapter != null }
        assertEquals(listOf(2000, 250, -1500), (activity.binding.list.adapter as TransactionsHistoryRVAdapter).transactions.map { it.amount })
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_date_week))
        until { activity.binding.list.adapter!!.itemCount == 4 }
    }
}
