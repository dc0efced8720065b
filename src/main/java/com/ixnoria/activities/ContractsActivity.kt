/*
 * Lists the agent's contracts and lets the user sign, comment on or cancel one. Opening the screen
 * fetches the contracts from AgentInterface. Tapping a row opens a three-button choice, and that
 * choice opens a second dialog asking for text. Non-blank text is sent through the matching
 * AgentInterface call, and a successful response with a body runs loadContracts again, so the list
 * is rebuilt from the server after every action. The menu item opens the date-filtered list.
 */
package com.ixnoria.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.activities.base.BackActivity
import com.ixnoria.adapters.ContractsRVAdapter
import com.ixnoria.network.interfaces.AgentInterface
import com.ixnoria.network.models.ContractAction
import com.ixnoria.network.models.ContractRequest
import com.ixnoria.network.requests.AgentBusinessCancelRequest
import com.ixnoria.network.requests.AgentBusinessCommentRequest
import com.ixnoria.network.requests.AgentBusinessContractsRequest
import com.ixnoria.network.requests.AgentBusinessSignRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.ixnoria.utilities.formatToViewDateDefaults
import java.util.Date

class ContractsActivity : BackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contracts)
        setSupportActionBar(findViewById(R.id.toolbar))
        loadContracts()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_contracts, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The filter item only starts ContractsFilterActivity; every item, including this one,
        // still falls through to the superclass handler.
        if (item.itemId == R.id.action_filtered_contracts)
            startActivity(Intent(this, ContractsFilterActivity::class.java))

        return super.onOptionsItemSelected(item)
    }

    /**
     * Each call builds a fresh request with a progress dialog and, on success, replaces the
     * RecyclerView's layout manager and adapter, so the list is rebuilt rather than updated row by
     * row. A null body leaves the current list untouched.
     */
    fun loadContracts() {
        val builder = RequestBuilder<List<ContractRequest>>(this)
                .dialog()

        builder.build()
                .create(AgentInterface::class.java)
                .getContracts(AgentBusinessContractsRequest())
                .enqueue(object: RequestCallback<List<ContractRequest>>(builder) {
                    override fun onSuccess(body: List<ContractRequest>?) {
                        body?.let {
                            findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this@ContractsActivity)
                            // Inside the click lambda, it is the tapped row's ContractRequest,
                            // shadowing the outer list's it.
                            findViewById<RecyclerView>(R.id.list).adapter = ContractsRVAdapter(it.toMutableList(), { contractClicked(it) })
                        }
                    }
                })
    }

    /**
     * Buttons map one-to-one to ContractAction values: positive signs, negative comments and
     * destructive cancels.
     */
    fun contractClicked(contractRequest: ContractRequest) {
        CustomDialog(this)
                .title(getString(R.string.contract_order_number_placeholder, contractRequest.orderId))
                .message(R.string.contract_what_to_do)
                .positiveButton(R.string.contract_sign)
                .negativeButton(R.string.contract_note)
                .destructiveButton(R.string.contract_cancel)
                .positiveListener { contractAction(contractRequest, ContractAction.SIGN) }
                .negativeListener { contractAction(contractRequest, ContractAction.COMMENT) }
                .destructiveListener { contractAction(contractRequest, ContractAction.CANCEL) }
                .show()
    }

    private fun contractAction(contractRequest: ContractRequest, action: ContractAction) {
        val dialog = CustomDialog(this)
                .title(when (action) {
                    ContractAction.SIGN -> R.string.contract_sign_confirmation
                    ContractAction.COMMENT -> R.string.contract_comment_confirmation
                    ContractAction.CANCEL -> R.string.contract_cancel_confirmation
                })
                .positiveButton(R.string.send)
                .negativeButton(R.string.cancel)

        // SIGN and COMMENT prompt for comments, while CANCEL prompts for a cancellation reason.
        when (action) {
            ContractAction.SIGN -> dialog.input(getString(R.string.contract_type_comments_here))
            ContractAction.COMMENT -> dialog.input(getString(R.string.contract_type_comments_here))
            ContractAction.CANCEL -> dialog.input(getString(R.string.contract_type_cancel_reason))
        }

        // Null or blank input only shows a toast and sends nothing; dismiss and the send are
        // reached only with non-blank text. The isNullOrBlank contract lets s pass as a non-null
        // String in the else branch.
        dialog.inputListener { d, s ->
            if (s.isNullOrBlank()) {
                Toast.makeText(this, R.string.contract_check_required_field, Toast.LENGTH_SHORT).show()
            } else {
                d.dismiss()
                sendContractAction(contractRequest, action, s)
            }
        }

        dialog.show()
    }

    /**
     * Chooses the endpoint from action and sends orderId with the comment; all three calls share
     * one builder and callback, so success handling is the same for each.
     */
    private fun sendContractAction(contractRequest: ContractRequest,
                                   action: ContractAction, comment: String = "") {

        val builder = RequestBuilder<BaseResponse>(this)
                .dialog()

        val ai = builder.build()
                .create(AgentInterface::class.java)

        val call = when (action) {
            // Only signing also sends a timestamp, which is the current moment formatted when the
            // request is built.
            ContractAction.SIGN -> ai.signContract(AgentBusinessSignRequest(
                    contractRequest.orderId,
                    Date().formatToViewDateDefaults(),
                    comment
                ))

            ContractAction.COMMENT -> ai.commentOnContract(AgentBusinessCommentRequest(
                    contractRequest.orderId,
                    comment
            ))

            ContractAction.CANCEL -> ai.cancelContract(AgentBusinessCancelRequest(
                    contractRequest.orderId,
                    comment
            ))
        }

        call.enqueue(object : RequestCallback<BaseResponse>(builder) {
            override fun onSuccess(body: BaseResponse?) {
                // The response content is not inspected: any non-null body reloads the whole list.
                body?.let {
                    loadContracts()
                }
            }
        })
    }
}
