/*
 * Shows the order queue as a list of header and order rows, chosen by each entry's isHeader flag,
 * with a separate data-binding layout for each kind. Only regular order rows get click handlers,
 * and these are set up once when the holder is created. The phone view passes the entry's driver
 * phone to Tools.callPhone. The order number looks up the full order through Orders.getOrderById
 * and opens OrderDetailsActivity. setBinding assigns each entry to whichever layout class the
 * holder holds.
 */
package com.ixnoria.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.activities.order_details.OrderDetailsActivity
import com.ixnoria.databinding.ItemOrderQueueBinding
import com.ixnoria.databinding.ItemOrderQueueHeaderBinding
import com.ixnoria.network.models.OrderQueue
import com.ixnoria.utilities.Orders
import com.ixnoria.utilities.Tools

class OrderQueueRVAdapter(
    val orders: List<OrderQueue>
) : RecyclerView.Adapter<OrderQueueRVAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(if (viewType == 1) R.layout.item_order_queue_header else R.layout.item_order_queue, parent, false)
        return ViewHolder(v)
    }

    override fun getItemViewType(position: Int): Int {
        // 1 selects the header layout in onCreateViewHolder, and every other value, here 2,
        // selects the order row.
        return if (orders[position].isHeader) 1 else 2
    }

    override fun onBindViewHolder(holder: OrderQueueRVAdapter.ViewHolder, position: Int) {
        holder.setBinding(orders[position])
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    inner class ViewHolder(v: View): RecyclerView.ViewHolder(v) {
        var binding: ViewDataBinding? = DataBindingUtil.bind(v)

        init {
            binding?.let {
                // Header bindings fail this check, so header rows get no click handlers at all.
                if (it is ItemOrderQueueBinding) {
                    it.root.context.let { context ->
                        it.phone.setOnClickListener {
                            // The position is resolved when the view is tapped, not when the
                            // listener was set, because the holder is reused for other entries as
                            // the list scrolls.
                            Tools.callPhone(context, orders[layoutPosition].driverPhone)
                        }
                        it.orderNumber.setOnClickListener {
                            // The details screen gets its order through OrderDetailsActivity.order, not
                            // through the Intent. That is why it is set before startActivity.
                            OrderDetailsActivity.order = Orders.getOrderById(orders[layoutPosition].OrderNumber)
                            context.startActivity(Intent(context, OrderDetailsActivity::class.java))
                        }
                    }
                }
            }
        }

        fun setBinding(order: OrderQueue) {
            if (binding is ItemOrderQueueHeaderBinding) {
                (binding as ItemOrderQueueHeaderBinding).order = order
            } else if (binding is ItemOrderQueueBinding) {
                (binding as ItemOrderQueueBinding).order = order
            }

            binding?.executePendingBindings()
        }
    }
}
