/*
 * Shows secret agent drivers in a RecyclerView with two modes: in normal mode a tap opens the
 * monitoring screen for that one driver, and in edit mode a tap toggles that driver's selected
 * flag. A long press turns on edit mode and selects the pressed row. startEditMode tells the host
 * through editModeCallback. Selection is stored on the SecretAgentDriver objects in items, so
 * updateContent carries it across refreshes by matching ids, and getSelected reads it back;
 * closeEditMode clears it.
 */
package com.ixnoria.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixnoria.R
import com.ixnoria.activities.SecretAgentDriversMonitoringActivity
import com.ixnoria.databinding.ItemSecretAgentDriverBinding
import com.ixnoria.network.models.SecretAgentDriver

class SecretAgentDriversRVAdapter(
    val editModeCallback: () -> Unit
)
    : RecyclerView.Adapter<SecretAgentDriversRVAdapter.ViewHolder>() {

    /**
     * Changed in place by updateContent; rows index it by position, so it must stay in step with
     * what the RecyclerView shows.
     */
    var items = mutableListOf<SecretAgentDriver>()
    var editMode = false

    fun updateContent(newItems: List<SecretAgentDriver>) {
        // The selected items are copied out before clear, because clear would drop the only list
        // that holds the selection.
        val selectedItems = items.filter { it.selected }

        items.clear()
        items.addAll(newItems)

        // Ids that are not in newItems lose their selection. For example, if ids 3 and 7 were
        // selected and the new ids are 3 and 5, only id 3 stays selected; newItems keep their own
        // selected flags as given.
        selectedItems.forEach { selectedItem ->
            items.find { it.id == selectedItem.id }?.selected = true
        }

        notifyDataSetChanged()
    }

    fun closeEditMode() {
        editMode = false

        items.forEach { it.selected = false }

        notifyDataSetChanged()
    }

    fun startEditMode() {
        editMode = true

        items.forEach { it.selected = false }

        notifyDataSetChanged()

        // Runs after the rows have been told to redraw in edit mode.
        editModeCallback()
    }

    fun getSelected() = items.filter { it.selected }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var binding: ItemSecretAgentDriverBinding? = null

        init {
            binding = DataBindingUtil.bind(v)
        }

        fun setBinding(secretAgentDriver: SecretAgentDriver) {
            binding?.apply {
                lastUpdateTextView.setReferenceTime(secretAgentDriver.lastUpdateTime)
                driver = secretAgentDriver

                this.editMode = this@SecretAgentDriversRVAdapter.editMode
                executePendingBindings()
            }

            // Listeners are reassigned on every bind. They read editMode and adapterPosition at tap
            // time, so mode changes apply without rebinding; adapterPosition has no value while
            // the list is being changed.
            binding?.root?.setOnClickListener { view ->
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                if (editMode) {
                    items[position].selected = !items[position].selected

                    notifyItemChanged(position)
                } else {
                    view.context.startActivity(
                        Intent(view.context, SecretAgentDriversMonitoringActivity::class.java)
                            .putExtra("DRIVERS", arrayListOf(items[position]))
                    )
                }
            }

            binding?.root?.setOnLongClickListener { _ ->
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                if (!editMode) {
                    startEditMode()
                }

                // Runs whether or not edit mode was already on, so a long press selects the row
                // and does not toggle it.
                items[position].selected = true

                notifyItemChanged(position)

                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_secret_agent_driver, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(items[position])
    }

    override fun getItemCount(): Int = items.size
}
