package com.ixnoria.activities

import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.ixnoria.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MerchantDueOrdersActivityTest : AppTest() {

    @Test
    fun showsWhatEachMerchantIsOwedAndCallsTheMerchant() {
        signIn("manager")
        val activity = Robolectric.buildActivity(MerchantDueOrdersActivity::class.java).setup().get()
        val view = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        until { view.shownTexts().contains("07501112233") }
        assertEquals("MerchantOrders", server.last("ManageDriverOrders_location.php").str("method"))
        val texts = view.shownTexts()
        // Delivered and unpaid: 15000 less the 3000 fee; cancelled: its 1000 cancellation fee. The settled order is not listed.
        assertTrue(texts.toString(), "12000 IQD" in texts && "1000 IQD" in texts)
        assertFalse(texts.toString(), texts.any { "Grill Corner" in it })
        view.clickText("07501112233")
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:07501112233", call.data.toString())
    }
}
