/*
 * Binds a fixed list of driver ratings into a RecyclerView, with one item_driver_rating row per
 * rating, a single view type and no click handling.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.databinding.ItemDriverRatingBinding
import com.ixnoria.network.models.DriverRating

class DriverRatingsRVAdapter(
    val items: List<DriverRating>
) : RecyclerView.Adapter<DriverRatingsRVAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverRatingsRVAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_driver_rating, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: DriverRatingsRVAdapter.ViewHolder, position: Int) {
        holder.setBinding(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(v: View): RecyclerView.ViewHolder(v) {
        var binding: ItemDriverRatingBinding? = DataBindingUtil.bind(v)

        fun setBinding(rating: DriverRating) {
            // DataBindingUtil.bind yields null if the inflated view is not a data-binding layout,
            // and then the row is left unbound. executePendingBindings applies the new rating at
            // once, so a recycled row is not drawn with the previous item's values.
            binding?.let {
                it.rating = rating
                it.executePendingBindings()
            }
        }
    }
}
