/*
 * Lists BillInfo records in item_agent_bill rows, each bound through data binding. Tapping a row
 * starts AgentBillEditActivity for a result, passing the tapped bill as the "BILL" extra. That
 * happens only when the row's context is a BaseActivity; otherwise the tap does nothing. The
 * adapter reads the caller's mutable list directly, so the caller must notify the adapter after
 * changing that list.
 */
package com.ixnoria.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.activities.AgentBillEditActivity
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.databinding.ItemAgentBillBinding
import com.ixnoria.network.models.BillInfo

class AgentBillsRVAdapter(
    val items: MutableList<BillInfo>
) : RecyclerView.Adapter<AgentBillsRVAdapter.ViewHolder>() {


    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * DataBindingUtil.bind returns null when the view's layout is not a data-binding layout,
         * which is why this is nullable and the bill setter skips on null.
         */
        private var binding: ItemAgentBillBinding? = DataBindingUtil.bind(v)

        init {
            // Set once per holder; the bill is looked up from layoutPosition at tap time, so a
            // recycled holder opens the bill it currently shows.
            v.setOnClickListener { view ->
                (v.context as? BaseActivity)?.startActivityForResult(
                    Intent(
                        view.context, AgentBillEditActivity::class.java
                    ).putExtra("BILL", items[layoutPosition]), 0x1B39
                )
            }
        }


        fun getBinding() : ItemAgentBillBinding? {
            return binding
        }

        fun setBinding(binding: ItemAgentBillBinding?) {
            this.binding = binding
        }

        /**
         * executePendingBindings applies the bill at once, so a recycled row does not briefly show
         * the previous bill.
         */
        fun setBinding(billInfo: BillInfo) {
            if (binding != null) {
                binding!!.bill = billInfo
                binding!!.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_agent_bill, parent, false)
        return ViewHolder(v) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(items[position]) }

    override fun getItemCount(): Int = items.size
}
