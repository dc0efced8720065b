/*
 * Loads one month of the agent's bills through AgentInterface.bill and lets the tab bar choose
 * which half of them to show. The base activity calls the overridden sendRequest with a year, a
 * zero-based month and a display label. Only a successful answer stores those three values and the
 * bill list, so the stored month always matches what is on screen. Changing tabs filters the held
 * list again without a new request. A returning edit reloads the stored month.
 */
package com.ixnoria.activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.ixnoria.R
import com.ixnoria.activities.base.BaseAgentActivity
import com.ixnoria.adapters.AgentBillsRVAdapter
import com.ixnoria.databinding.ActivityAgentBillsBinding
import com.ixnoria.network.interfaces.AgentInterface
import com.ixnoria.network.models.BillInfo
import com.ixnoria.network.requests.AgentBillRequest
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

/**
 * The agent's bills for a chosen month, split into unpaid and paid tabs. A bill opens
 * AgentBillEditActivity; when it comes back saved (request 0x1B39) the month is loaded again, so
 * the list shows the new paid amount.
 */
class AgentBillsActivity : BaseAgentActivity() {

    private lateinit var binding: ActivityAgentBillsBinding
    /**
     * Holds the whole month, paid and unpaid; each tab's adapter is filtered from this list.
     */
    private var bills: List<BillInfo> = emptyList()
    /**
     * year, month and date keep the last month that loaded successfully, so onActivityResult can
     * request it again.
     */
    private var year = 0
    private var month = 0
    /**
     * Stays empty until the first successful load; onActivityResult treats empty as no month
     * loaded yet.
     */
    private var date = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgentBillsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.unpaid))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.paid))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = setupRV()
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.chooseDate.setOnClickListener { openPicker() }
    }

    override fun sendRequest(year: Int, month: Int, date: String) {
        val dialogCallback = RequestBuilder<List<BillInfo>>(this).dialog()
        // The month is zero-based here but sent one-based, so month 0 with year 2024 goes out as
        // ("1", "2024").
        dialogCallback.build().create(AgentInterface::class.java)
            .bill(AgentBillRequest((month + 1).toString(), year.toString()))
            .enqueue(object : RequestCallback<List<BillInfo>>(dialogCallback) {
                override fun onSuccess(body: List<BillInfo>?) {
                    body?.let {
                        // The values are stored only on success, so a failed request leaves the
                        // previous month and its label in place.
                        this@AgentBillsActivity.year = year
                        this@AgentBillsActivity.month = month
                        this@AgentBillsActivity.date = date
                        bills = it
                        binding.chooseDate.text = date
                        setupRV()
                    }
                }
            })
    }

    /** The unpaid tab (0) lists the bills with nothing paid, the paid tab (1) the others. */
    private fun setupRV() {
        // Any tab other than position 1 counts as unpaid.
        val paid = binding.tabLayout.selectedTabPosition == 1
        // A new adapter over a fresh copy is built on every call, so switching tabs never changes
        // the held list.
        binding.list.adapter = AgentBillsRVAdapter(bills.filter { it.isPaid() == paid }.toMutableList())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a loaded month there is nothing to reload, so a saved edit made before any load
        // is ignored.
        if (requestCode == 0x1B39 && resultCode == RESULT_OK && date.isNotEmpty()) {
            sendRequest(year, month, date)
        }
    }
}
