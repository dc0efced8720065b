/*
 * Renders driver transactions as a read-only RecyclerView, inflating item_transactions_history for
 * each row and data-binding one transaction to it.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemTransactionsHistoryBinding
import com.ixnoria.network.responses.DriverTransactionResponse

class TransactionsHistoryRVAdapter(
    val transactions: List<DriverTransactionResponse.Data>
)
    : RecyclerView.Adapter<TransactionsHistoryRVAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var binding: ItemTransactionsHistoryBinding? = null

        init {
            binding = DataBindingUtil.bind(v)
        }

        fun setBinding(transaction: DriverTransactionResponse.Data) {
            binding?.apply {
                this.transaction = transaction
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that its layout params apply.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_transactions_history, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes the constructor list directly, and that list is a val that is never
        // swapped, so any change to its contents must be announced with notify calls made from
        // outside.
        holder.setBinding(transactions[position])
    }

    override fun getItemCount(): Int = transactions.size
}
