/*
 * Lists driver rewards in a RecyclerView, binding each reward together with one currency string
 * shared by every row; both the list and the currency are fixed at construction.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemRewardBinding
import com.ixnoria.network.responses.DriverDetailsResponse

class RewardsRVAdapter(
    val rewards: List<DriverDetailsResponse.Reward>,
    val currency: String
)
    : RecyclerView.Adapter<RewardsRVAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var binding: ItemRewardBinding? = null

        init {
            binding = DataBindingUtil.bind(v)
        }

        fun setBinding(reward: DriverDetailsResponse.Reward) {
            binding?.apply {
                this.reward = reward
                // The qualified this selects the adapter's currency, because inside apply an
                // unqualified currency names the binding's own variable.
                currency = this@RewardsRVAdapter.currency
                // Applies both variables at once so the row is correct before it is drawn.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_reward, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(rewards[position])
    }

    override fun getItemCount(): Int = rewards.size
}
