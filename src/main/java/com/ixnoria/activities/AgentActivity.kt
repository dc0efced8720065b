/*
 * Shows an agent's salary rows for one month in a list, with a side drawer and a toolbar menu that
 * open other screens. The date button calls the base class's openPicker, and sendRequest,
 * overridden here, receives the chosen year, zero-based month and display label. A successful
 * response is stored in salaries. For accountants a totals row is put in front of it and a city
 * spinner is filled. The list is then rebuilt from that stored copy. The spinner later filters the
 * same stored list, so it works only after a load has succeeded.
 */
package com.ixnoria.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.ixnoria.R
import com.ixnoria.activities.base.BaseAgentActivity
import com.ixnoria.adapters.AgentSalaryRVAdapter
import com.ixnoria.databinding.LayoutDrawerHeaderBinding
import com.ixnoria.network.interfaces.AgentInterface
import com.ixnoria.network.models.SalaryInfo
import com.ixnoria.network.requests.AgentHomeRequest
import com.ixnoria.utilities.Prefs
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.ixnoria.utilities.Tools
import org.angmarch.views.NiceSpinner

class AgentActivity : BaseAgentActivity() {

    /**
     * Rows of the last successful load, with the totals row at index 0 for accountants. It is null
     * until the first success, which the spinner's "all" choice assumes through its !! access.
     */
    var salaries: MutableList<SalaryInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        prepareDrawer()

        findViewById<AppCompatButton>(R.id.chooseDate).setOnClickListener { openPicker() }
    }

    /**
     * The month arrives zero-based and is sent one higher, so month 0 goes out as "1". The year is
     * sent as plain text.
     */
    override fun sendRequest(year: Int, month: Int, date: String) {
        val dialogCallback = RequestBuilder<List<SalaryInfo>>(this).dialog()
        dialogCallback.build().create(AgentInterface::class.java)
            .home(AgentHomeRequest((month + 1).toString(), year.toString()))
            .enqueue(object : RequestCallback<List<SalaryInfo>>(dialogCallback) {
                override fun onSuccess(body: List<SalaryInfo>?) {
                    body?.let {
                        this@AgentActivity.salaries = it.toMutableList()
                        // The button label changes only on success, so a failed request leaves the
                        // previously shown date.
                        findViewById<AppCompatButton>(R.id.chooseDate).text = date
                        if (Prefs.isAccountant()) {
                            // The argument is evaluated before add runs, so the totals are built
                            // from the server rows only and never include the totals row itself.
                            salaries?.add(0, createSummaryItem(salaries))
                        }
                        setupRV(salaries!!.toList())
                        // The spinner gets the raw response without the totals row, so its city
                        // choices come only from real rows.
                        setupSpinner(it)
                    }
                }
            })
    }

    /**
     * Builds one extra row that sums the amounts of every row. Text amounts are parsed as
     * integers, any text that fails to parse counts as 0, and each sum is stored back as text. For
     * example "150", "abc" and "50" give "200". The numeric totals are summed as they are. The
     * four percentage fields are summed here and then divided by the row count below.
     */
    private fun createSummaryItem(salary: MutableList<SalaryInfo>?): SalaryInfo {
        val summaryItem =
            SalaryInfo("0", "الكل", "0", "0", 0f, "0", "0", "0", 0, 0f, "0",
                0f, 0, 0, 0)
        salary?.forEach {
            summaryItem.totalAmount =
                    ((summaryItem.totalAmount.toIntOrNull() ?: 0) +
                            (it.totalAmount.toIntOrNull() ?: 0)).toString()
            summaryItem.paidAmount =
                    ((summaryItem.paidAmount.toIntOrNull() ?: 0) +
                            (it.paidAmount.toIntOrNull() ?: 0)).toString()
            summaryItem.paidPercentage += it.paidPercentage

            summaryItem.internetFees =
                    ((summaryItem.internetFees.toIntOrNull() ?: 0) +
                            (it.internetFees.toIntOrNull() ?: 0)).toString()
            summaryItem.restRankFees =
                    ((summaryItem.restRankFees.toIntOrNull() ?: 0) +
                            (it.restRankFees.toIntOrNull() ?: 0)).toString()
            summaryItem.printingPaperFees =
                    ((summaryItem.printingPaperFees.toIntOrNull() ?: 0) +
                            (it.printingPaperFees.toIntOrNull() ?: 0)).toString()

            summaryItem.salesTotal += it.salesTotal
            summaryItem.salesPercentage += it.salesPercentage
            // salaryBase may be null on either side, and null counts as 0 just like unparsable
            // text.
            summaryItem.salaryBase =
                    ((summaryItem.salaryBase?.toIntOrNull() ?: 0) +
                            (it.salaryBase?.toIntOrNull() ?: 0)).toString()
            summaryItem.salaryCutoffPercentage += it.salaryCutoffPercentage
            summaryItem.salaryAfterCutoff += it.salaryAfterCutoff
            summaryItem.salaryBonusPercentage += it.salaryBonusPercentage
            summaryItem.salaryFinal += it.salaryFinal
        }
        // Turns the summed percentages into plain averages over the rows. For example 40 and 60
        // become 50. With a null list nothing is summed or divided, and the row keeps its initial
        // zeros.
        if (salary != null) {
            summaryItem.paidPercentage = summaryItem.paidPercentage / salary.size
            summaryItem.salesPercentage = summaryItem.salesPercentage / salary.size
            summaryItem.salaryCutoffPercentage = summaryItem.salaryCutoffPercentage / salary.size
            summaryItem.salaryBonusPercentage = summaryItem.salaryBonusPercentage / salary.size
        }
        return summaryItem
    }

    private fun prepareDrawer() {
        val drawer = DrawerBuilder()
            .withActivity(this)
            .withToolbar(findViewById<Toolbar>(R.id.toolbar))
            .withHeader(inflateDrawerHeader())
            .build()
        addDrawerItem(drawer, R.string.drawer_home, R.drawable.ic_drawer_home)
        addDrawerItem(drawer,
            R.string.contracts, R.drawable.ic_drawer_contract)
        addDrawerItem(drawer,
            R.string.orders_rejected_by_rest, R.drawable.ic_drawer_order_reports)
        addDrawerItem(drawer, R.string.drawer_logout, R.drawable.ic_drawer_logout)

        // Items are told apart by their tag, which addDrawerItem sets to the title string
        // resource. A tag with no branch here shows a short toast.
        drawer?.setOnDrawerItemClickListener { _, _, drawerItem ->
            when (drawerItem.tag as Int) {
                R.string.drawer_home -> {
                }
                R.string.contracts -> {
                    startActivity(Intent(this, ContractsActivity::class.java))
                }
                R.string.orders_rejected_by_rest -> {
                    startActivity(Intent(this, AgentRejectedOrdersActivity::class.java))
                }
                R.string.drawer_logout -> {
                    Tools.logout(this)
                }
                else -> Toast.makeText(this, "Unimplemented", Toast.LENGTH_SHORT).show()
            }
            // Returning false reports the click as not consumed, so the drawer keeps its default
            // handling after each item.
            false
        }
    }

    /**
     * Adds a non-selectable item whose tag equals its title resource id, so the click listener can
     * dispatch on it. A null drawer is ignored.
     */
    private fun addDrawerItem(
        drawer: Drawer?, @StringRes title: Int, @DrawableRes icon: Int
    ) {
        drawer?.addItem(
            PrimaryDrawerItem().withName(title).withIcon(icon).withTag(title).withSelectable(false)
        )
    }

    /**
     * Each call sets a fresh layout manager and a new adapter over a mutable copy of the given
     * rows. The list always shows exactly the rows passed in.
     */
    private fun setupRV(salaryList: List<SalaryInfo>) {
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list).adapter = AgentSalaryRVAdapter(salaryList.toMutableList())
    }

    private fun setupSpinner(salaries: List<SalaryInfo>) {
        if (Prefs.isAccountant()) {
            // Position 0 is "all", and later positions follow first appearance of each city. For
            // example rows with cities A, B, A give [all, A, B], and position 2 selects city B.
            val spinnerData = salaries.map { it.city }.distinct().toMutableList()
            spinnerData.add(0, getString(R.string.all))
            findViewById<NiceSpinner>(R.id.cityPicker).attachDataSource(spinnerData)
            findViewById<NiceSpinner>(R.id.cityPicker).setOnSpinnerItemSelectedListener { _, _, position, _ ->
                if (position == 0) {
                    setupRV(this.salaries!!)
                } else {
                    // Filters the stored rows, not the spinner's source list, and rebuilds the
                    // list with only the matching city.
                    this.salaries?.filter { it.city == spinnerData[position] }?.let {
                        setupRV(it)
                    }
                }
            }
        }
    }

    private fun inflateDrawerHeader(): View {
        val headerBinding = DataBindingUtil.inflate<LayoutDrawerHeaderBinding>(
            LayoutInflater.from(this),
            R.layout.layout_drawer_header, null, false
        )
        headerBinding.version.text = "20.0"
        // The status text and availability switch are hidden because this drawer header is shared
        // with layouts that need them.
        headerBinding.status.visibility = View.GONE
        headerBinding.availabilitySwitch.visibility = View.GONE
        return headerBinding.root
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_agent, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the bill action is handled here. The call to super still runs for every item.
        if (item.itemId == R.id.action_bill) {
            startActivity(Intent(this, AgentBillsActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }
}
