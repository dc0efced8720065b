/*
 * Lists ContractRequest items in item_contract rows through data binding and forwards taps to the
 * caller. A tap passes the row's contract to the optional callback. When no callback is given,
 * rows still render but taps do nothing. The contract list is the caller's own mutable list, read
 * directly for both the count and each bind.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemContractBinding
import com.ixnoria.network.models.ContractRequest

/**
 * The callback defaults to null, which leaves the list display-only.
 */
class ContractsRVAdapter(
    val contracts: MutableList<ContractRequest>,
    val callback: ((ContractRequest) -> Unit)? = null
) : RecyclerView.Adapter<ContractsRVAdapter.ViewHolder>() {


    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var binding: ItemContractBinding? = DataBindingUtil.bind(v)

        init {
            // The contract is looked up at tap time from layoutPosition, so a recycled holder
            // reports the contract it currently shows.
            v.setOnClickListener { callback?.invoke(contracts[layoutPosition]) }
        }

        fun getBinding() : ItemContractBinding? {
            return binding
        }

        fun setBinding(binding: ItemContractBinding?) {
            this.binding = binding
        }

        /**
         * Skips silently when the view could not be bound; otherwise it pushes the contract and
         * applies it immediately.
         */
        fun setBinding(contract: ContractRequest) {
            if (binding != null) {
                binding!!.contract = contract
                binding!!.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_contract, parent, false)
        return ViewHolder(v) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(contracts[position])
    }

    override fun getItemCount(): Int = contracts.size
}
