/*
 * Builds a SalaryInfo by hand and passes it as the SALARY extra. It then checks that
 * AgentSalaryActivity shows the city and the three amounts with their labels.
 */
package com.ixnoria.activities

import android.content.Intent
import com.ixnoria.AppTest
import com.ixnoria.network.models.SalaryInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class AgentSalaryActivityTest : AppTest() {

    @Test
    fun showsTheSalaryItWasGiven() {
        signIn("agent")
        val salary = SalaryInfo(city = "Erbil", totalAmount = "1500000", salaryBase = "500000", salaryFinal = 472500)
        val intent = Intent(RuntimeEnvironment.getApplication(), AgentSalaryActivity::class.java).putExtra("SALARY", salary)
        val activity = Robolectric.buildActivity(AgentSalaryActivity::class.java, intent).setup().get()
        val shown = texts(activity.window.decorView)
        // The failure message lists every text on screen, so a mismatch shows what was displayed
        // instead.
        assertTrue(shown.toString(), shown.containsAll(listOf("Erbil", "Total amount: 1500000", "Base salary: 500000", "Final salary: 472500")))
    }
}
