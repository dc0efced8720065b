/*
 * Shows a list of drivers as either header rows or report rows, chosen by each item's isHeader
 * flag. getItemViewType maps that flag to a type number, onCreateViewHolder inflates the matching
 * layout, and the holder sets the driver on whichever generated binding class that layout
 * produced.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemOrderReportBinding
import com.ixnoria.databinding.ItemOrderReportHeaderBinding
import com.ixnoria.network.models.DriverListItem

class OrderReportsRVAdapter(val drivers: List<DriverListItem>) :
    RecyclerView.Adapter<OrderReportsRVAdapter.ViewHolder>() {

    inner class ViewHolder(v : View) : RecyclerView.ViewHolder(v) {
        /**
         * bind returns the generated binding for the inflated layout, so its runtime type decides
         * which branch setBinding takes.
         */
        var binding : ViewDataBinding? = DataBindingUtil.bind(v)
        fun setBinding(driver : DriverListItem) {
            when (binding) {
                is ItemOrderReportHeaderBinding -> (binding as ItemOrderReportHeaderBinding).driver = driver
                is ItemOrderReportBinding -> (binding as ItemOrderReportBinding).driver = driver
            }
            // Applies the new driver at once instead of on the next frame, so a recycled row never
            // briefly shows the previous driver.
            binding?.executePendingBindings()
        }
    }

    // 1 = header row, 2 = regular report row
    override fun getItemViewType(position: Int): Int {
        return if (drivers[position].isHeader) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(if (viewType == 1) R.layout.item_order_report_header else R.layout.item_order_report, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(drivers[position])
    }

    override fun getItemCount(): Int {
        return drivers.size
    }


}
