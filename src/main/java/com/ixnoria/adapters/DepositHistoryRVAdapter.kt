/*
 * Shows deposit history as rows of groups, where each outer item is a list of DepositData. Each
 * row holds a nested RecyclerView, depositItems, that renders the group's entries through its own
 * DepositItemsRVAdapter. No click handling is attached at either level here.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.network.requests.DepositData

class DepositHistoryRVAdapter(
    val depositRequests: List<List<DepositData>>
) : RecyclerView.Adapter<DepositHistoryRVAdapter.ViewHolder>() {


    inner class ViewHolder(val v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Each bind creates a new layout manager and a new adapter, so a recycled row drops the
         * previous group's entries. An empty group gives a nested list with zero rows.
         */
        fun setBinding(depositRequest: List<DepositData>) {
            v.findViewById<RecyclerView>(R.id.depositItems).layoutManager = LinearLayoutManager(v.context)
            v.findViewById<RecyclerView>(R.id.depositItems).adapter = DepositItemsRVAdapter(depositRequest)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_deposit_history, parent, false)
        return ViewHolder(v) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(depositRequests[position])
    }

    override fun getItemCount(): Int = depositRequests.size
}
