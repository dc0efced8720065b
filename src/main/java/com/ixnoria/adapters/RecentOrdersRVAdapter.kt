/*
 * Shows a fixed list of recent orders in a RecyclerView, one data-bound row per order, and passes
 * each row tap to an optional callback along with the tapped order.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemRecentOrderBinding
import com.ixnoria.network.models.RecentOrder

class RecentOrdersRVAdapter(
    val items: List<RecentOrder>,
    val clickListener: ((order: RecentOrder) -> Unit)? = null
)
    : RecyclerView.Adapter<RecentOrdersRVAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var binding: ItemRecentOrderBinding? = null

        init {
            binding = DataBindingUtil.bind(v)

            v.setOnClickListener {
                // layoutPosition indexes items directly, so the list must match what is on screen;
                // when clickListener is null, taps do nothing.
                clickListener?.invoke(items[layoutPosition])
            }
        }

        fun setBinding(recentOrder: RecentOrder) {
            binding?.apply {
                order = recentOrder
                // Pushes the order into the views now rather than on the next frame, so a recycled
                // row does not briefly show the previous order.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recent_order, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(items[position])
    }

    override fun getItemCount(): Int = items.size
}
