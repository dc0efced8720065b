/*
 * Displays a fixed list of secret agent reports in a RecyclerView, one data-bound row per report,
 * with no click handling.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemSecretAgentReportBinding
import com.ixnoria.network.models.SecretAgentReport

class SecretAgentReportRVAdapter(
    val items: List<SecretAgentReport>
)
    : RecyclerView.Adapter<SecretAgentReportRVAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var binding: ItemSecretAgentReportBinding? = null

        init {
            // The binding is made once per holder when it is created; setBinding reuses it for
            // each report that the recycled view shows.
            binding = DataBindingUtil.bind(v)
        }

        fun setBinding(report: SecretAgentReport) {
            binding?.apply {
                this.report = report
                // Pushes the report into the views at once, so the row is not drawn with the
                // previous report's values.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_secret_agent_report, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(items[position])
    }

    override fun getItemCount(): Int = items.size
}
