/*
 * Shows one salary record by binding the SalaryInfo passed in the "SALARY" intent extra to the
 * data-bound layout.
 */
package com.ixnoria.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.databinding.ActivityAgentSalaryBinding
import com.ixnoria.network.models.SalaryInfo

class AgentSalaryActivity : BackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityAgentSalaryBinding>(this, R.layout.activity_agent_salary)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // A missing extra gives the binding null.
        binding.salary = intent.getParcelableExtra<SalaryInfo>("SALARY")
    }
}
