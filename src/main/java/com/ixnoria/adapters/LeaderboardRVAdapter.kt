/*
 * Lists leaderboard ranks with one layout. It passes two adapter-wide flags, orders and best, into
 * every row so the layout can vary what it displays.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemLeaderboardEntryBinding
import com.ixnoria.network.responses.LeaderboardResponse

class LeaderboardRVAdapter(
    val rankData: List<LeaderboardResponse.RankData>,
    val orders: Boolean,
    val best: Boolean
) : RecyclerView.Adapter<LeaderboardRVAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardRVAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard_entry, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: LeaderboardRVAdapter.ViewHolder, position: Int) {
        holder.setBinding(rankData[position], orders, best)
    }

    override fun getItemCount(): Int {
        return rankData.size
    }

    /**
     * This is a plain nested class rather than an inner one, so it cannot read the adapter's
     * fields. The flags reach it through setBinding on every bind instead.
     */
    class ViewHolder(v: View): RecyclerView.ViewHolder(v) {
        var binding: ItemLeaderboardEntryBinding? = DataBindingUtil.bind(v)

        fun setBinding(rank: LeaderboardResponse.RankData, orders: Boolean, best: Boolean) {
            binding?.let {
                it.rank = rank
                it.orders = orders
                it.best = best
                // Pushes the rank and both flags into the views at once, before the row is
                // measured and shown.
                it.executePendingBindings()
            }
        }
    }
}
