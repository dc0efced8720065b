/*
 * Lists Dish items in item_dish rows. Text fields come through data binding, while the image is
 * handled in code. For a dish with an imageUrl, Picasso loads a 100x100 center-cropped thumbnail
 * over a grey placeholder. Tapping that image opens an ImagePopup that loads the same URL with
 * Glide. For a dish without an imageUrl, any pending load is canceled and both the picture and the
 * tap action are cleared.
 */
package com.ixnoria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ceylonlabs.imageviewpopup.ImagePopup
import com.squareup.picasso.Picasso
import com.ixnoria.R
import com.ixnoria.databinding.ItemDishBinding
import com.ixnoria.network.models.Dish

class DishesRVAdapter(
    val dishes: MutableList<Dish>
) : RecyclerView.Adapter<DishesRVAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var binding: ItemDishBinding? = DataBindingUtil.bind(v)

        fun getBinding() : ItemDishBinding? {
            return binding
        }

        fun setBinding(binding: ItemDishBinding?) {
            this.binding = binding
        }

        fun setBinding(dish: Dish) {
            if (binding != null) {
                binding!!.dish = dish
                // Only dishes with an image URL get a popup and a loaded thumbnail. Without one,
                // the image view is cleared and its tap action removed.
                if (dish.imageUrl != null) {
                    // A new popup is built on every bind, using the row's context.
                    // initiatePopupWithGlide starts loading the image at bind time, before any
                    // tap.
                    val imagePopup = ImagePopup(binding?.root?.context)
                    imagePopup.initiatePopupWithGlide(dish.imageUrl)
                    binding?.dishImage?.setOnClickListener {
                        imagePopup.viewPopup()
                    }
                    // Example: a 400x200 image is scaled by 0.5 to 200x100, then the center
                    // 100x100 is cropped. The placeholder shows until the load finishes.
                    Picasso.get()
                        .load(dish.imageUrl)
                        .placeholder(R.drawable.bg_grey_gradient)
                        .resize(100, 100)
                        .centerCrop()
                        .into(binding?.dishImage)
                } else {
                    // A recycled view may still have a Picasso load in flight from an earlier dish
                    // with a URL. Without the cancel, that image would arrive later on this dish's
                    // row.
                    Picasso.get().cancelRequest(binding!!.dishImage)
                    binding!!.dishImage.setImageDrawable(null)
                    binding!!.dishImage.setOnClickListener(null)
                }
                // Runs in both branches, so the dish's bound fields are applied right away.
                binding!!.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_dish, parent, false)
        return ViewHolder(v) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(dishes[position])
    }

    override fun getItemCount(): Int = dishes.size
}
