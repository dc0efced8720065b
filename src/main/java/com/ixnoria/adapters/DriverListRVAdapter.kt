/*
 * Shows a list of drivers that mixes header entries with ordinary rows, and each kind is drawn
 * with its own data-binding layout. The view type from getItemViewType picks the layout, and the
 * holder tests the class of its binding to know which one it got. In both layouts only the phone
 * view is clickable. A tap passes the phone of the driver at the holder's current position to
 * Tools.callPhone.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemDriverListBinding
import com.ixnoria.databinding.ItemDriverListHeaderBinding
import com.ixnoria.network.models.DriverListItem
import com.ixnoria.utilities.Tools

class DriverListRVAdapter(
    val drivers: List<DriverListItem>
) : RecyclerView.Adapter<DriverListRVAdapter.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        // 1 means a header and selects the header layout in onCreateViewHolder, while 2 selects
        // the normal row.
        return if (drivers[position].isHeader) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverListRVAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            if (viewType == 1) R.layout.item_driver_list_header else R.layout.item_driver_list,
            parent,
            false
        )
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: DriverListRVAdapter.ViewHolder, position: Int) {
        holder.setBinding(drivers[position])
    }

    override fun getItemCount(): Int {
        return drivers.size
    }

    inner class ViewHolder(v: View): RecyclerView.ViewHolder(v), View.OnClickListener {
        var binding: ViewDataBinding? = DataBindingUtil.bind(v)

        init {
            // The listener is attached once per holder, not on each bind, and it looks up its
            // driver only when the tap happens.
            if (binding is ItemDriverListHeaderBinding) {
                (binding as ItemDriverListHeaderBinding).phone.setOnClickListener(this)
            } else if (binding is ItemDriverListBinding) {
                (binding as ItemDriverListBinding).phone.setOnClickListener(this)
            }
        }

        fun setBinding(driver: DriverListItem) {
            if (binding is ItemDriverListHeaderBinding) {
                (binding as ItemDriverListHeaderBinding).driver = driver
            } else if (binding is ItemDriverListBinding) {
                (binding as ItemDriverListBinding).driver = driver
            }
            binding?.executePendingBindings()
        }

        override fun onClick(v: View) {
            binding?.root?.context?.let {
                Tools.callPhone(it, drivers[layoutPosition].phone)
            }
        }
    }
}
