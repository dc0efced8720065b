/*
 * Renders single DepositData entries in item_deposit_data rows through data binding, with no click
 * handling. DepositHistoryRVAdapter creates one of these per deposit group, as the adapter of each
 * history row's nested list. The adapter reads the list it is given directly for the count and for
 * each bind.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemDepositDataBinding
import com.ixnoria.network.requests.DepositData

class DepositItemsRVAdapter(
    val depositItem: List<DepositData>
) : RecyclerView.Adapter<DepositItemsRVAdapter.ViewHolder>() {


    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Null when the inflated layout is not a data-binding layout; the item setter then leaves
         * the row unbound.
         */
        private var binding: ItemDepositDataBinding? = DataBindingUtil.bind(v)

        fun getBinding() : ItemDepositDataBinding? {
            return binding
        }

        fun setBinding(binding: ItemDepositDataBinding?) {
            this.binding = binding
        }

        /**
         * executePendingBindings applies the values right away instead of on the next frame, so a
         * nested row shows the right values as soon as it is laid out.
         */
        fun setBinding(depositItem: DepositData) {
            if (binding != null) {
                binding!!.item = depositItem
                binding!!.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_deposit_data, parent, false)
        return ViewHolder(v) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(depositItem[position])
    }

    override fun getItemCount(): Int = depositItem.size
}
