/*
 * Shows a dialog where the user picks a driver group, a sort field and a sort direction, starting
 * from an existing Filter. The constructor fills three TextInputSpinner fields from that filter
 * and wires the Save and Cancel buttons. Save copies the spinner choices back into the same Filter
 * object and passes it to the callback. Cancel passes a new Filter() instead. Callers construct
 * the dialog and then call show().
 */
package com.ixnoria.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.services.IxnoRiaBackgroundService
import com.ixnoria.utilities.safeDismiss
import com.ixnoria.utilities.safeShow
import com.yarolegovich.lovelydialog.LovelyCustomDialog

/**
 * activity may be any Context, but show() and dismiss() only act when it is a BaseActivity or an
 * IxnoRiaBackgroundService. callback runs once per button press, before the dismiss.
 */
class SecretAgentDriverFilterDialog(
    private val activity: Context,
    private var filter: Filter,
    private val groups: List<SpinnerItem>,
    private var callback: (Filter) -> Unit
) : LifecycleObserver {

    /**
     * Built once per instance; its content view is attached in init.
     */
    private val dialog =
        LovelyCustomDialog(activity).setIcon(R.drawable.logo_talabaty_dialog).setTitle(R.string.search)
            .setTitleGravity(Gravity.START)
    /**
     * Inflated without a parent and handed to the dialog through setView in init.
     */
    private val view: View = LayoutInflater.from(activity).inflate(R.layout.layout_secret_agent_driver_filter, null, false)
    /**
     * Item values are SortBy ordinals, so preselection and the value written back on Save both
     * compare and store ordinals, not enum names.
     */
    private val sortBy = listOf(
        SpinnerItem(Filter.SortBy.GROUP.ordinal, activity.getString(R.string.sort_by_group)),
        SpinnerItem(Filter.SortBy.DISTANCE.ordinal, activity.getString(R.string.sort_by_distance)),
        SpinnerItem(Filter.SortBy.SPEED.ordinal, activity.getString(R.string.sort_by_speed)),
        SpinnerItem(Filter.SortBy.HAS_ORDERS.ordinal, activity.getString(R.string.sort_by_has_orders)),
        SpinnerItem(Filter.SortBy.RATING.ordinal, activity.getString(R.string.sort_by_rating)),
        SpinnerItem(Filter.SortBy.LAST_UPDATE.ordinal, activity.getString(R.string.sort_by_last_update)),
    )

    /**
     * Values are SortDirection ordinals, matched against filter.sortDirection the same way as
     * sortBy.
     */
    private val sortDirection = listOf(
        SpinnerItem(Filter.SortDirection.DESCENDING.ordinal, activity.getString(R.string.sort_by_dec)),
        SpinnerItem(Filter.SortDirection.ASCENDING.ordinal, activity.getString(R.string.sort_by_asc))
    )

    init {
        dialog.setView(view)

        view.findViewById<TextInputSpinner>(R.id.chooseGroup).mDataList = groups
        // With no group in the filter, the first group is preselected. A group name that matches
        // no item's text makes mData null, which leaves the field blank.
        view.findViewById<TextInputSpinner>(R.id.chooseGroup).mData =
            if (filter.group != null) groups.firstOrNull { it.text == filter.group } else groups.firstOrNull()

        view.findViewById<TextInputSpinner>(R.id.sortBy).mDataList = sortBy
        // If no ordinal matches, the field stays blank and Save keeps filter.sortBy unchanged.
        view.findViewById<TextInputSpinner>(R.id.sortBy).mData = sortBy.firstOrNull { it.value == filter.sortBy }

        view.findViewById<TextInputSpinner>(R.id.sortDirection).mDataList = sortDirection
        view.findViewById<TextInputSpinner>(R.id.sortDirection).mData =
            sortDirection.firstOrNull { it.value == filter.sortDirection }

        view.findViewById<AppCompatButton>(R.id.save).setOnClickListener {
            // A group value of -1 clears the group filter
            view.findViewById<TextInputSpinner>(R.id.chooseGroup).mData?.apply {
                // Groups are stored by their display text, so two groups with the same text cannot
                // be told apart.
                if (value == -1) filter.group = null else filter.group = text
            }

            // A null selection leaves the previous value in place.
            view.findViewById<TextInputSpinner>(R.id.sortBy).mData?.value?.let {
                filter.sortBy = it
            }

            view.findViewById<TextInputSpinner>(R.id.sortDirection).mData?.value?.let {
                filter.sortDirection = it
            }

            // filter is changed in place, so the caller's own object already holds the new values
            // when the callback runs.
            callback(filter)
            dismiss()
        }

        view.findViewById<AppCompatButton>(R.id.cancel).setOnClickListener {
            // The spinners' edits were never written to filter, so the original stays untouched;
            // the callback gets a fresh Filter.
            callback(Filter())
            dismiss()
        }

    }


    fun show() {
        when (activity) {
            is BaseActivity -> {
                // Below STARTED the call is skipped silently. A Context of any other type also
                // shows nothing.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
                    dialog.safeShow(activity)
            }
            is IxnoRiaBackgroundService -> {
                dialog.show()
            }
        }

    }

    fun dismiss() {
        when (activity) {
            is BaseActivity -> {
                // Dismissing needs RESUMED, stricter than show's STARTED, so while the activity is
                // only started the dialog stays open.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                    dialog.safeDismiss(activity)
            }
            is IxnoRiaBackgroundService -> {
                dialog.dismiss()
            }
        }

    }
}
