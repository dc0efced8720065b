/*
 * Shows the Extra entries of a driver details response as a list, with one item_meta_extra row
 * each, and assigns each entry to the layout's extra variable.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemMetaExtraBinding
import com.ixnoria.network.responses.DriverDetailsResponse

class MessagesRVAdapter(
    val messages: List<DriverDetailsResponse.Extra>
) : RecyclerView.Adapter<MessagesRVAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesRVAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_meta_extra, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: MessagesRVAdapter.ViewHolder, position: Int) {
        holder.setBinding(messages[position])
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    inner class ViewHolder(v: View): RecyclerView.ViewHolder(v) {
        var binding: ItemMetaExtraBinding? = DataBindingUtil.bind(v)

        fun setBinding(message: DriverDetailsResponse.Extra) {
            // If the view has no data binding, the row stays empty. Otherwise the entry is set,
            // and executePendingBindings applies it right away so a recycled row does not show the
            // previous message.
            binding?.let {
                it.extra = message
                it.executePendingBindings()
            }
        }
    }
}
