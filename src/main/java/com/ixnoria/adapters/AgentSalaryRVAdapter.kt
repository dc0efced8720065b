/*
 * Lists SalaryInfo records in item_agent_salary rows through data binding. Tapping a row opens
 * AgentSalaryActivity with the salary as the "SALARY" extra, using plain startActivity with no
 * result expected. Each row also gets a first flag for the layout, which depends on the row's
 * position and on an accountant check read once per adapter.
 */
package com.ixnoria.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.activities.AgentSalaryActivity
import com.ixnoria.databinding.ItemAgentSalaryBinding
import com.ixnoria.network.models.SalaryInfo
import com.ixnoria.utilities.Prefs

class AgentSalaryRVAdapter(
    val items: MutableList<SalaryInfo>
) : RecyclerView.Adapter<AgentSalaryRVAdapter.ViewHolder>() {


    /**
     * Read once, when the adapter is built; a later change in Prefs shows only in a newly created
     * adapter.
     */
    val isAccountant = Prefs.isAccountant()

    inner class ViewHolder(
        v: View
    ) : RecyclerView.ViewHolder(v) {
        private var binding: ItemAgentSalaryBinding? = DataBindingUtil.bind(v)


        init {
            // The item is resolved from layoutPosition when tapped, so a recycled holder opens the
            // salary it currently displays.
            v.setOnClickListener { view ->
                view.context.startActivity(
                    Intent(view.context, AgentSalaryActivity::class.java)
                        .putExtra("SALARY", items[layoutPosition])
                )
            }
        }


        fun getBinding(): ItemAgentSalaryBinding? {
            return binding
        }

        fun setBinding(binding: ItemAgentSalaryBinding?) {
            this.binding = binding
        }

        fun setBinding(salaryInfo: SalaryInfo) {
            if (binding != null) {
                binding!!.setSalary(salaryInfo)
                // For example, when isAccountant is true, the row at position 0 gets first = true
                // and position 1 gets false. When it is false, every row gets false.
                binding!!.first = layoutPosition == 0 && isAccountant
                binding!!.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_agent_salary, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(items[position])
    }

    override fun getItemCount(): Int = items.size
}
