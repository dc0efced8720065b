/*
 * Fetches the driver summary from Consts.BASE_URL and rebuilds the status, rating, item blocks and
 * button visibility from it. Each fetch and each ReloadEvent replaces the blocks instead of
 * appending to them. Proceed asks the v2 API for shift clearance. When cleared, it starts the
 * settings refresher and the WebSocket, then opens MainActivity with the summary's wallet flag and
 * any NOTIFICATION extra. The payment button opens DepositActivity.
 */
package com.ixnoria.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.activities.main_activity.MainActivity
import com.ixnoria.databinding.ActivityScreeningV2Binding
import com.ixnoria.events.ReloadEvent
import com.ixnoria.network.interfaces.DriverSummaryInterface
import com.ixnoria.network.interfaces.v2.DriverInterfaceV2
import com.ixnoria.network.requests.DriverSummaryRequest
import com.ixnoria.network.responses.DriverClearanceResponse
import com.ixnoria.network.responses.DriverSummaryResponse
import com.ixnoria.services.websocket.WebSocketManager
import com.ixnoria.utilities.Consts
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.ixnoria.utilities.Tools
import com.ixnoria.views.ItemBlockView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The rewards screen: the server-driven blocks of /api/v1/rewards_penalties/driver for the driver that
 * ScreeningActivity names (DRIVER_ID), the rating and the account status. A suspended driver can't
 * proceed; one who owes collectables gets the payment button.
 * Proceed checks the shift clearance and opens MainActivity. A block button's success (ReloadEvent) reloads.
 */
class ScreeningActivityV2 : BaseActivity() {

    private lateinit var binding: ActivityScreeningV2Binding
    /**
     * Defaults to true, but proceed can only be reached once a summary has set it, because the
     * action button starts hidden.
     */
    private var walletServices = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScreeningV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both buttons stay hidden until the first summary decides which ones apply.
        binding.actionButton.visibility = View.GONE
        binding.paymentDepositButton.visibility = View.GONE
        binding.actionButton.setOnClickListener { proceed() }
        binding.paymentDepositButton.setOnClickListener {
            startActivity(Intent(this, DepositActivity::class.java))
        }
        fetchSummary()
    }

    /**
     * Delivered on the main thread. Any ReloadEvent refetches the whole summary.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReload(event: ReloadEvent) {
        fetchSummary()
    }

    private fun fetchSummary() {
        val request = RequestBuilder<DriverSummaryResponse>(this, baseUrl = Consts.BASE_URL).dialog()
        // DRIVER_ID must be present and numeric; a missing extra or a non-numeric string throws
        // here.
        request.build().create(DriverSummaryInterface::class.java).getSummary(DriverSummaryRequest(intent.getStringExtra("DRIVER_ID")!!.toInt()))
            .enqueue(object : RequestCallback<DriverSummaryResponse>(request) {
                override fun onSuccess(body: DriverSummaryResponse?) {
                    body?.let { showSummary(it) }
                }
            })
    }

    private fun showSummary(summary: DriverSummaryResponse) {
        walletServices = summary.walletService
        binding.status.setText(if (summary.isSuspended) R.string.suspended else R.string.active)
        binding.rating.rating = summary.rating.toFloat()
        // The old blocks are cleared first, so a reload shows the new content instead of doubling
        // it.
        binding.content.removeAllViews()
        summary.content.forEach { binding.content.addView(ItemBlockView(this, it, summary.currency)) }
        binding.actionButton.visibility = if (summary.isSuspended) View.GONE else View.VISIBLE
        // A suspended driver always gets the payment button. An active driver gets it only when
        // the collectables total is above 0, so active with 0 hides it.
        binding.paymentDepositButton.visibility =
            if (summary.isSuspended || summary.availableCollectablesTotal > 0) View.VISIBLE else View.GONE
    }

    private fun proceed() {
        val request = RequestBuilder<DriverClearanceResponse>(this, baseUrl = Consts.API_URL_V2).dialog()
        request.build().create(DriverInterfaceV2::class.java).getDriverClearance()
            .enqueue(object : RequestCallback<DriverClearanceResponse>(request) {
                override fun onSuccess(body: DriverClearanceResponse?) {
                    // canWork must be exactly true. A null body or false shows the server's
                    // message, or the default text when there is none.
                    if (body?.canWork == true) startMainActivity()
                    else Toast.makeText(
                        this@ScreeningActivityV2,
                        body?.message ?: getString(R.string.title_cant_work_at_this_time),
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    private fun startMainActivity() {
        // The settings refresher and the WebSocket start before MainActivity opens, and only on
        // the cleared path.
        Tools.startSettingsRefresher(this)
        WebSocketManager.init()
        startActivity(
            Intent(this, MainActivity::class.java)
                .putExtra("NOTIFICATION", intent.getStringExtra("NOTIFICATION"))
                .putExtra("WALLET_SERVICES", walletServices)
        )
        // Finishing removes the screening screen from the back stack.
        finish()
    }
}
