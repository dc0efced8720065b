/*
 * Lets the user view the active deposit request, create a new one, redeem a prepaid card, or
 * cancel the active request. On start it fetches the provider list and the active request in
 * parallel. Every later change (create, redeem or cancel) ends in populateList, either directly or
 * through checkActiveDepositRequest, and that method switches between the list view and the empty
 * view. Choosing provider 0 starts a chain of dialogs: enter or scan a code, check the card, show
 * its details and redeem it, then confirm. The providers list and codeTextInput are the state that
 * carries async results and scanner output back into the dialogs.
 */
package com.ixnoria.activities

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.integration.android.IntentIntegrator
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.adapters.DepositItemsRVAdapter
import com.ixnoria.databinding.ActivityDepositBinding
import com.ixnoria.network.interfaces.DepositInterface
import com.ixnoria.network.requests.DepositAPIRequest
import com.ixnoria.network.requests.GetDepositResponse
import com.ixnoria.network.requests.PrepaidCardRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.network.responses.CheckPrepaidCardResponse
import com.ixnoria.network.responses.DepositProvider
import com.ixnoria.network.responses.DepositProvidersResponse
import com.ixnoria.network.responses.RedeemPrepaidCardResponse
import com.ixnoria.ui.SpinnerItem
import com.ixnoria.ui.TextInputSpinner
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.CustomPrepaidCardDialog
import com.ixnoria.utilities.CustomSuccessPrepaidCardDialog
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

class DepositActivity : BackActivity() {

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView, which also sets the layout, so
     * nothing may touch binding before that call.
     */
    private lateinit var binding: ActivityDepositBinding
    /**
     * Created once in onCreate; each scan it starts reports back through onActivityResult.
     */
    private var qrScanIntegrator: IntentIntegrator? = null
    /**
     * Points at the code field of the latest prepaid card dialog whose QR action was tapped, so a
     * scan result can be written into it; null until then.
     */
    private var codeTextInput: TextInputEditText? = null
    /**
     * Starts empty and is replaced only when loadProviders gets a non-null list, so a dialog
     * opened before that response offers no providers.
     */
    private var providers: List<DepositProvider> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@DepositActivity, R.layout.activity_deposit)
        // The title is set on the toolbar before the toolbar becomes the action bar.
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.deposit_requests)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // Both requests are asynchronous and independent, so their callbacks can arrive in either
        // order.
        loadProviders()
        checkActiveDepositRequest()

        binding.createDeposit.setOnClickListener {
            createDeposit()
        }

        qrScanIntegrator = IntentIntegrator(this@DepositActivity)
        qrScanIntegrator!!.setOrientationLocked(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_deposits, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_deposit_history -> {
                val intent = Intent(this@DepositActivity, DepositHistoryActivity::class.java)
                startActivity(intent)
            }
        }
        // The history screen is started and the base handling still runs; the return value comes
        // from the superclass in every case.
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for results that are not from the scanner, and contents
        // is null when a scan is cancelled; both cases fall through to super.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null && result.contents != null) {
            // POS codes are scanned as "talabatey-pos-qrcode:<code>"
            if (result.contents.contains(':')) {
                // Splits on every colon, so "talabatey-pos-qrcode:4711" gives
                // ["talabatey-pos-qrcode", "4711"] and 4711 goes into the field; with more colons,
                // as in "talabatey-pos-qrcode:a:4711", only the last piece, 4711, is used.
                val contents = result.contents.split(':')
                if (contents.first() == """talabatey-pos-qrcode""") {
                    // Does nothing if no code dialog has registered its field yet.
                    codeTextInput?.setText(contents.last())
                } else {
                    Toast.makeText(
                        this@DepositActivity,
                        getString(R.string.invalid_qrcode),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                Toast.makeText(
                    this@DepositActivity,
                    getString(R.string.invalid_qrcode),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Opens one dialog that holds both a provider spinner and an amount field, with the plain
     * input swapped for the spinner layout; the path taken depends on the provider id selected
     * when the positive button is pressed.
     */
    private fun createDeposit() {
        CustomDialog(this@DepositActivity)
            .title(R.string.create_new_deposit_request)
            .input(getString(R.string.enter_deposit_value_here), InputType.TYPE_CLASS_NUMBER)
            .positiveButton(R.string.proceed)
            .negativeButton(R.string.cancel)
            .getView { dialog, view ->
                val items = providers.map { SpinnerItem(it.id, it.name) }
                // The amount field starts hidden; only selecting a provider whose value is 1 or 2
                // shows it, and any other value leaves its visibility as it is.
                view.findViewById<TextInputLayout>(R.id.textInputLayout).visibility = View.GONE
                view.findViewById<TextInputLayout>(R.id.spinnerInputLayout).visibility = View.VISIBLE
                view.findViewById<TextInputLayout>(R.id.spinnerInputLayout).hint = getString(R.string.choose_provider)
                view.findViewById<TextInputSpinner>(R.id.spinner).mDataList = items
                // Preselects the first provider, or nothing if the list has not loaded yet.
                view.findViewById<TextInputSpinner>(R.id.spinner).mData = items.firstOrNull()
                // Provider 0 is the prepaid card (POS), 1 and 2 need an amount
                view.findViewById<TextInputSpinner>(R.id.spinner).setOnItemSelectedListener {
                    when (it.value) {
                        0 -> view.findViewById<TextInputLayout>(R.id.textInputLayout).visibility = View.GONE
                        1, 2 -> view.findViewById<TextInputLayout>(R.id.textInputLayout).visibility = View.VISIBLE
                    }
                }

                view.findViewById<AppCompatButton>(R.id.positive).setOnClickListener {
                    val selectedProviderId = view.findViewById<TextInputSpinner>(R.id.spinner).mData?.value
                    // toIntOrNull yields null for an empty field or a value beyond Int range such
                    // as "3000000000"; such values are then rejected by the amount check.
                    val depositValue = view.findViewById<TextInputEditText>(R.id.textInputEditText).text.toString().toIntOrNull()

                    // Provider 0 closes this dialog before opening the code entry dialog; any
                    // other value, including null when nothing is selected, just closes the dialog
                    // without sending a request.
                    when (selectedProviderId) {
                        in 1..2 -> createDepositForZainCashOrKushok(view, dialog, selectedProviderId, depositValue)
                        0 -> {
                            dialog.dismiss()
                            createDepositForTalabateyPOS()
                        }
                        else -> dialog.dismiss()
                    }
                }
            }
            .show()
    }

    /**
     * Asks for a prepaid card code and checks it with the server before any redemption; a code
     * that passes the check is handed on to the details dialog.
     */
    private fun createDepositForTalabateyPOS() {
        CustomDialog(this@DepositActivity)
            .title(R.string.enter_prepaid_card_code2)
            .input(getString(R.string.enter_prepaid_card_code), InputType.TYPE_CLASS_NUMBER)
            .positiveButton(R.string.send)
            .negativeButton(R.string.cancel)
            .qrCodeText { _, textInputEditText ->
                codeTextInput = textInputEditText
                qrScanIntegrator?.initiateScan()
            }
            .getView { dialog, view ->
                view.findViewById<AppCompatButton>(R.id.positive).setOnClickListener {
                    val code = view.findViewById<TextInputEditText>(R.id.textInputEditText).text.toString()

                    val requestBuilder = RequestBuilder<CheckPrepaidCardResponse>(this@DepositActivity).dialog()

                    requestBuilder.build()
                        .create(DepositInterface::class.java).checkPrepaidCard(
                            PrepaidCardRequest("DriverCheckPrepaidCard", code)
                        ).enqueue(object : RequestCallback<CheckPrepaidCardResponse>(requestBuilder) {
                            override fun onSuccess(response: CheckPrepaidCardResponse?) {
                                // On a false status or a null body the entry dialog stays open, so
                                // the user can correct the code.
                                if (response != null && response.status) {
                                    showCardDetialsDialog(response, code)
                                    dialog.dismiss()
                                }
                            }
                        })
                }
            }.show()
    }

    /**
     * Shows the checked card and redeems it on request, reusing the same code string that passed
     * the check.
     */
    fun showCardDetialsDialog(response: CheckPrepaidCardResponse, code: String) {
        CustomPrepaidCardDialog(this@DepositActivity, response)
            .title(R.string.card_detials)
            .getView { dialog, view ->
                view.findViewById<AppCompatButton>(R.id.filloutCard).setOnClickListener {
                    val requestBuilder = RequestBuilder<RedeemPrepaidCardResponse>(this@DepositActivity).dialog()

                    requestBuilder.build()
                        .create(DepositInterface::class.java).redeemPrepaidCard(
                            PrepaidCardRequest("DriverRedeemPrepaidCard", code)
                        ).enqueue(object : RequestCallback<RedeemPrepaidCardResponse>(requestBuilder) {
                            override fun onSuccess(response: RedeemPrepaidCardResponse?) {
                                if (response != null && response.status) {
                                    // Only a successful redemption replaces this dialog with the
                                    // confirmation; otherwise the details dialog stays open.
                                    showOnSuccessPrepaidDialog(response)
                                    dialog.dismiss()
                                }
                            }
                        })
                }
            }.show()
    }

    fun showOnSuccessPrepaidDialog(response: RedeemPrepaidCardResponse) {
        CustomSuccessPrepaidCardDialog(this@DepositActivity, response)
            .title(R.string.successfully_sent)
            .getView { dialog, view ->
                view.findViewById<AppCompatButton>(R.id.thanks)
                    .setOnClickListener {
                        // Reloads the active request and redraws the screen through populateList
                        // before closing the confirmation.
                        checkActiveDepositRequest()
                        dialog.dismiss()
                    }
            }.show()
    }

    /**
     * Sends the amount-based request only when the amount parsed to a positive integer; otherwise
     * the dialog stays open and each invalid field shows an error.
     */
    private fun createDepositForZainCashOrKushok(view: View, dialog: CustomDialog, selectedProviderId: Int?, depositValue: Int?) {
        // An entry of "0" fails this check and marks only the amount field.
        if (selectedProviderId != null && depositValue != null && depositValue > 0) {
            // Dismissed before the request is sent, so a failed request does not bring the input
            // dialog back.
            dialog.dismiss()
            val requestBuilder = RequestBuilder<GetDepositResponse>(this@DepositActivity).dialog()
            requestBuilder.build().create(DepositInterface::class.java).createDepositRequest(
                    DepositAPIRequest("DriverDepositRequest", amount = depositValue, providerId = selectedProviderId)
                ).enqueue(object : RequestCallback<GetDepositResponse>(requestBuilder) {
                    override fun onSuccess(response: GetDepositResponse?) {
                        // The new request is shown from this response directly, without a separate
                        // fetch.
                        populateList(response)
                    }
                })
        } else {
            if (selectedProviderId == null) {
                view.findViewById<TextInputLayout>(R.id.spinnerInputLayout).error = getString(R.string.enter_a_valid_value)
            }
            if (depositValue == null || depositValue <= 0) {
                view.findViewById<TextInputLayout>(R.id.textInputLayout).error = getString(R.string.enter_a_valid_value)
            }
        }
    }

    /**
     * Treats non-null depositDataItems as an active request: the list and cancel button show, and
     * the empty message and create button hide. A null response or null items does the opposite
     * and uses an empty adapter. An empty but non-null list still counts as active.
     */
    fun populateList(response: GetDepositResponse?) {
        // A new layout manager and adapter are set on every call, replacing the previous ones.
        binding.depositItems.layoutManager = LinearLayoutManager(this@DepositActivity)
        binding.depositItems.adapter = DepositItemsRVAdapter(response?.depositDataItems ?: listOf())
        binding.depositItems.visibility = if (response?.depositDataItems != null) View.VISIBLE else View.GONE
        binding.cancelDeposit.visibility = if (response?.depositDataItems != null) View.VISIBLE else View.GONE
        binding.noActiveDepositItemMessage.visibility = if (response?.depositDataItems != null) View.GONE else View.VISIBLE
        binding.createDeposit.visibility = if (response?.depositDataItems != null) View.GONE else View.VISIBLE

        // Rebound on every call so it captures the latest response; if that response has no
        // depositDetails, tapping cancel does nothing.
        binding.cancelDeposit.setOnClickListener {
            response?.depositDetails?.let { cancelDepositRequest(it.referenceCode) }
        }
    }

    /**
     * Called on start, after a redemption and after a cancellation; its result always goes through
     * populateList.
     */
    fun checkActiveDepositRequest() {
        val requestBuilder = RequestBuilder<GetDepositResponse>(this@DepositActivity).dialog()
        requestBuilder.build().create(DepositInterface::class.java)
            .getActiveDepositRequest().enqueue(object : RequestCallback<GetDepositResponse>(requestBuilder) {
                override fun onSuccess(response: GetDepositResponse?) {
                    populateList(response)
                }
            })
    }

    private fun loadProviders() {
        // Built without the .dialog() call that the other requests use.
        val requestBuilder = RequestBuilder<DepositProvidersResponse>(this@DepositActivity)
        requestBuilder.build().create(DepositInterface::class.java)
            .getPaymentProviders().enqueue(object : RequestCallback<DepositProvidersResponse>(requestBuilder) {
                override fun onSuccess(response: DepositProvidersResponse?) {
                    // A null response keeps the current list instead of clearing it.
                    providers = response?.providers ?: providers
                }
            })
    }

    /**
     * Asks for confirmation first; only the positive button sends the cancellation, which is
     * identified by the reference code from the active request's details.
     */
    private fun cancelDepositRequest(referralCode: String) {
        CustomDialog(this@DepositActivity)
            .title(R.string.deposit_requset_will_be_canceled_are_you_sure)
            .positiveButton(R.string.yes)
            .negativeButton(R.string.no)
            .positiveListener {
                val requestBuilder = RequestBuilder<BaseResponse>(this@DepositActivity).dialog()
                requestBuilder.build().create(DepositInterface::class.java)
                    .cancelDepositRequest(DepositAPIRequest("DriverCancelDeposit", referenceCode = referralCode))
                    .enqueue(object : RequestCallback<BaseResponse>(requestBuilder) {
                        override fun onSuccess(response: BaseResponse?) {
                            // Reloads the active request so the screen reflects whatever the
                            // server now reports, after the cancellation succeeds.
                            checkActiveDepositRequest()
                        }
                    })
            }.show()
    }
}
