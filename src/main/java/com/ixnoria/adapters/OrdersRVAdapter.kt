/*
 * Lists orders in a RecyclerView with one data-bound row layout, filling several Compose views per
 * row (status, VIP badge, financial summary, pack counts) on every bind. Tapping a row resolves
 * the order from the holder's current position and may hold back pack orders whose data is not
 * loaded yet, showing a toast. Otherwise it stores the order in OrderDetailsActivity's static
 * field and starts that activity for a result from MainActivity. setItems replaces the whole list
 * and redraws every row.
 */
package com.ixnoria.adapters

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.ixnoria.R
import com.ixnoria.activities.main_activity.MainActivity
import com.ixnoria.activities.order_details.OrderDetailsActivity
import com.ixnoria.data.PacksRepository
import com.ixnoria.databinding.ItemOrderBinding
import com.ixnoria.network.models.Order
import com.ixnoria.utilities.Prefs

class OrdersRVAdapter(var orders: List<Order>) : RecyclerView.Adapter<OrdersRVAdapter.ViewHolder>() {
    /**
     * Log tag used when logging each bound order's status.
     */
    val TAG = "OrdersRVAdapter"

    inner class ViewHolder(v : View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        var binding  : ItemOrderBinding? = DataBindingUtil.bind(v)
        init {
            // The listener is registered once per holder rather than on each bind; onClick reads
            // the position at click time, so a recycled holder opens the order it currently shows.
            binding?.root?.setOnClickListener(this)
        }

        @ExperimentalAnimationApi
        fun setBinding(order : Order) {
                    // Rows whose view produced no binding are left unfilled.
                    val binding = this.binding ?: return
                    binding.order = order
                    binding.executePendingBindings()
                    Log.i(TAG, "order.status: ${order.getStatus()}")
                    binding.orderStatusText.setContent {
                        AppCompatTheme {
                            OrderStatusText(order)
                        }
                    }
                    // Each Compose view gets content on every bind, even empty content, because
                    // rows are recycled: without clearing, a non-VIP order would keep the badge
                    // from the order this holder showed before.
                    if (order.isVIPCustomer()) {
                        binding.vipCustomerBadge.setContent { VIPCustomerBadge() }
                    } else {
                        binding.vipCustomerBadge.setContent { }
                    }
                    binding.financialSummary.setContent {
                        AppCompatTheme {
                            FinancialSummary(order)
                        }
                    }
                    // Pack orders hide the customer block. Accepted ones show how many
                    // packedOrders they hold (0 when null) plus an overview; others show the
                    // available count and clear the overview.
                    if (order.isPackOrder()) {
                        binding.customerLayout.visibility = View.GONE
                        val numPacksComposeView = binding.numPacks
                        if (order.isAcceptedPackOrder()) {
                            numPacksComposeView.setContent {
                                AppCompatTheme {
                                    NumPacksView(number = order.packedOrders?.size ?: 0)
                                }
                            }
                            binding.packOverview.setContent {
                                AppCompatTheme {
                                    PackOverviewView(order)
                                }
                            }
                        } else {
                            numPacksComposeView.setContent {
                                AppCompatTheme {
                                    AvailableNumPacksView(order)
                                }
                            }
                            binding.packOverview.setContent { }
                        }
                    } else {
                        // Visibility is reset here because a recycled row may have been hidden by
                        // an earlier pack order.
                        binding.customerLayout.visibility = View.VISIBLE
                        binding.numPacks.setContent { }
                        binding.packOverview.setContent { }
                    }
        }

        override fun onClick(v: View) {
            if (binding == null) {
                return
            }
            // adapterPosition indexes the current orders list and has no value while the list
            // is being changed.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            val order = orders[position]

            // The cast further down requires this row's context to be MainActivity; any other host
            // throws ClassCastException.
            val ctx = binding?.root?.context!!
            // Pack orders that are not accepted yet can only be opened once their pack data is loaded
            if (order.isPackOrder() && !order.isAcceptedPackOrder() && PacksRepository.packsOrders[order.orderNo] == null) {
                Toast.makeText(ctx, ctx.getString(R.string.please_wait), Toast.LENGTH_SHORT).show()
                return
            }

            val intent = Intent(ctx, OrderDetailsActivity::class.java)
            // The order travels through a static field, not intent extras, so it must be set
            // before the activity starts; the result arrives with request code 1.
            OrderDetailsActivity.order = order
            (ctx as MainActivity).startActivityForResult(intent, 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
        return ViewHolder(view)
    }

    fun setItems(orders : List<Order>) {
        this.orders = orders
        // Rebinds every visible row with no diffing, so each row's Compose content is rebuilt.
        notifyDataSetChanged()
    }

    @OptIn(ExperimentalAnimationApi::class)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(orders[position])

        // The same preference applies to every row, so drivers never see the driver name in any
        // row.
        if (Prefs.isDriver) {
            holder.binding?.driverName?.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

}
