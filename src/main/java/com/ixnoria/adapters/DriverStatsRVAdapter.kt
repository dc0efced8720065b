/*
 * Shows driver statistics as a list that mixes header and regular entries. It uses the header flag
 * on DriverListItem to choose between two data-binding layouts. The type tag from getItemViewType
 * decides which layout is inflated, and setBinding checks the binding class to assign the driver
 * to the right one. Unlike the driver list, the click listener sits on the whole row view. A tap
 * anywhere on any row, headers included, passes that entry's phone to Tools.callPhone.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemDriverStatsBinding
import com.ixnoria.databinding.ItemDriverStatsHeaderBinding
import com.ixnoria.network.models.DriverListItem
import com.ixnoria.utilities.Tools

class DriverStatsRVAdapter(
    val drivers: List<DriverListItem>
) : RecyclerView.Adapter<DriverStatsRVAdapter.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return if (drivers[position].isHeader) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverStatsRVAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            if (viewType == 1) R.layout.item_driver_stats_header else R.layout.item_driver_stats,
            parent,
            false
        )
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: DriverStatsRVAdapter.ViewHolder, position: Int) {
        holder.setBinding(drivers[position])
    }

    override fun getItemCount(): Int {
        return drivers.size
    }

    inner class ViewHolder(v: View): RecyclerView.ViewHolder(v), View.OnClickListener {
        var binding: ViewDataBinding? = DataBindingUtil.bind(v)

        /** A tap on the row calls its driver; the listener is attached once per holder. */
        init {
            v.setOnClickListener(this)
        }

        fun setBinding(driver: DriverListItem) {
            if (binding is ItemDriverStatsHeaderBinding) {
                (binding as ItemDriverStatsHeaderBinding).driver = driver
            } else if (binding is ItemDriverStatsBinding) {
                (binding as ItemDriverStatsBinding).driver = driver
            }
            binding?.executePendingBindings()
        }

        override fun onClick(v: View) {
            // layoutPosition is read at click time, so the phone belongs to whatever entry the
            // recycled holder currently shows.
            binding?.root?.context?.let {
                Tools.callPhone(it, drivers[layoutPosition].phone)
            }
        }
    }
}
