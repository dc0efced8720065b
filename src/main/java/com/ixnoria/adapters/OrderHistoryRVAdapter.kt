/*
 * Renders the orders of an orders summary response as a history list, binding each order to one
 * item_order_history row with no interaction.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemOrderHistoryBinding
import com.ixnoria.network.responses.OrdersSummaryResponse

class OrderHistoryRVAdapter(
    val orders: List<OrdersSummaryResponse.Order>
) : RecyclerView.Adapter<OrderHistoryRVAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHistoryRVAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_order_history, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: OrderHistoryRVAdapter.ViewHolder, position: Int) {
        holder.setBinding(orders[position])
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    inner class ViewHolder(v: View): RecyclerView.ViewHolder(v) {
        var binding: ItemOrderHistoryBinding? = DataBindingUtil.bind(v)

        fun setBinding(order: OrdersSummaryResponse.Order) {
            // The holder keeps its binding from creation, so each bind only swaps the order
            // variable and forces it through executePendingBindings. A null binding means the view
            // had no binding, and nothing is shown.
            binding?.let {
                it.order = order
                it.executePendingBindings()
            }
        }
    }
}
