/*
 * Builds and shows a chained dialog backed by LovelyCustomDialog, over one inflated layout that
 * can hold a title, a message, a text field, a QR-scan link and up to three buttons. Each builder
 * call writes into that view or into the wrapped dialog and returns the same instance, so calls
 * chain and end with show(). show() and dismiss() choose a path by the kind of Context given: a
 * BaseActivity goes through lifecycle checks and safeShow/safeDismiss, a IxnoRiaBackgroundService
 * calls the dialog directly, and any other Context gets nothing. positiveDismissOnClick carries
 * the dismiss setting from positiveButton to positiveListener, so positiveButton must come first.
 */
package com.ixnoria.utilities

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.services.IxnoRiaBackgroundService
import com.yarolegovich.lovelydialog.LovelyCustomDialog

/**
 * showIcon is used only in init to decide whether the logo is set; it is not kept as a field.
 */
class CustomDialog(private val activity: Context, showIcon: Boolean = true) : LifecycleObserver {
    private val dialog: LovelyCustomDialog

    /**
     * Inflated once with no parent; every builder method looks up its widgets in this same view,
     * so a dialog keeps whatever earlier calls set.
     */
    private val view: View = LayoutInflater.from(activity)
        .inflate(R.layout.layout_custom_dialog, null, false)

    private var isInputRequired = false
    private var positiveDismissOnClick = true
    private var inputRequiredWarning = ""
    private var isInputFilled = false

    init {
        dialog = LovelyCustomDialog(activity).apply {
            if (showIcon) setIcon(R.drawable.logo_tawseel)
            setView(view)
            // The negative button closes the dialog with no listener from the start, even if
            // negativeButton is never called.
            setListener(R.id.negative, true, null)
        }
    }

    /**
     * Clears any earlier text, so a reused dialog starts with an empty field; inputType takes
     * InputType flags, e.g. TYPE_CLASS_NUMBER for a numeric field.
     */
    fun input(hint: String = "", inputType: Int = InputType.TYPE_CLASS_TEXT): CustomDialog {
        view.findViewById<TextInputLayout>(R.id.textInputLayout).hint = hint
        view.findViewById<TextInputEditText>(R.id.textInputEditText).setText("")
        view.findViewById<TextInputEditText>(R.id.textInputEditText).inputType = inputType
        view.findViewById<TextInputLayout>(R.id.textInputLayout).visibility = View.VISIBLE
        return this
    }

    fun inputListener(callback: (dialog: CustomDialog, input: String?) -> Unit): CustomDialog {
        // dismissOnClick is false here, so the dialog stays open after the positive tap and the
        // callback decides when to close it, for example by calling dismiss() on the dialog it
        // receives. A later positiveButton call replaces this listener with null.
        dialog.setListener(R.id.positive, false) {
            // Read when the button is tapped, not when the listener is set, so the callback gets
            // what the user typed.
            val input = view.findViewById<TextInputEditText>(R.id.textInputEditText).text
            callback(this, input?.toString())
        }
        return this
    }

    fun cancelable(isCancelable: Boolean): CustomDialog {
        dialog.setCancelable(isCancelable)
        return this
    }

    fun title(@StringRes title: Int, formatArgs: String? = null): CustomDialog {
        // formatArgs goes to getString as the single format argument for the string resource.
        return title(activity.getString(title, formatArgs))
    }

    fun title(title: String?): CustomDialog {
        dialog.apply {
            setTitle(title)
            setTitleGravity(Gravity.CENTER)

        }
        return this
    }

    fun message(@StringRes message: Int): CustomDialog {
        return message(activity.getString(message))
    }

    fun message(message: String?): CustomDialog {
        dialog.apply {
            setMessage(message)
            setMessageGravity(Gravity.CENTER)
        }
        return this
    }

    /**
     * Always keeps the default dismissOnClick of true.
     */
    fun positiveButton(@StringRes text: Int): CustomDialog {
        val string = activity.getString(text)
        return positiveButton(string)
    }

    /**
     * Resets the positive listener to null, so positiveListener or inputListener must be called
     * after this, not before.
     */
    fun positiveButton(text: String, dismissOnClick: Boolean = true): CustomDialog {
        view.findViewById<Button>(R.id.positive).apply {
            this.text = text
            visibility = View.VISIBLE
        }
        positiveDismissOnClick = dismissOnClick
        dialog.setListener(R.id.positive, dismissOnClick, null)
        return this
    }

    fun negativeButton(@StringRes text: Int): CustomDialog {
        val string = activity.getString(text)
        return negativeButton(string)
    }

    fun negativeButton(text: String): CustomDialog {
        view.findViewById<Button>(R.id.negative).apply {
            this.text = text
            visibility = View.VISIBLE
        }
        // Registers the negative button again as closing with no listener, which drops any
        // listener set earlier by negativeListener.
        dialog.setListener(R.id.negative, true, null)
        return this
    }

    /**
     * The callback gets the tapped view and the field that input() shows, so it can write a
     * scanned code into it and the positive button sends that code.
     */
    fun qrCodeText(onPressed: (scanButton: View, input: TextInputEditText) -> Unit): CustomDialog {
        val scanQRCodeButton = view.findViewById<TextView>(R.id.scanQRCodeText)
        val textInputEditText = view.findViewById<TextInputEditText>(R.id.textInputEditText)
        scanQRCodeButton.apply {
            visibility = View.VISIBLE
            setOnClickListener { onPressed(it, textInputEditText) }
        }
        return this
    }

    fun destructiveButton(@StringRes text: Int): CustomDialog {
        val string = activity.getString(text)
        return destructiveButton(string)
    }

    fun destructiveButton(text: String): CustomDialog {
        view.findViewById<Button>(R.id.destructive).apply {
            this.text = text
            visibility = View.VISIBLE
        }
        // Same as the negative button: this drops any listener set earlier by destructiveListener.
        dialog.setListener(R.id.destructive, true, null)
        return this
    }

    /** The listener keeps the positive button's dismissOnClick (true unless positiveButton said otherwise). */
    fun positiveListener(listener: View.OnClickListener): CustomDialog {
        dialog.setListener(R.id.positive, positiveDismissOnClick, listener)
        return this
    }

    fun negativeListener(listener: View.OnClickListener): CustomDialog {
        dialog.setListener(R.id.negative, true, listener)
        return this
    }

    fun destructiveListener(listener: View.OnClickListener): CustomDialog {
        dialog.setListener(R.id.destructive, true, listener)
        return this
    }

    fun destructiveButtonColorToNormal(): CustomDialog {
        view.findViewById<Button>(R.id.destructive)
            .background = activity.getDrawable(R.drawable.bg_button_grey)
        return this
    }

    /**
     * Runs the callback at once on the inflated view, for changes the builder methods do not
     * cover.
     */
    fun getView(viewCallback: (dialog: CustomDialog, view: View) -> Unit): CustomDialog {
        viewCallback(this, view)
        return this
    }

    fun show(): CustomDialog {
        Log.d(TAG, "activity: $activity")
        Log.d(TAG, "activity is BaseActivity: ${activity is BaseActivity}")
        Log.d(TAG, "activity.lifecycle.currentState: ${(activity as? BaseActivity)?.lifecycle?.currentState}")
        // A BaseActivity must be at least STARTED here, and safeShow also needs RESUMED and not
        // finishing or destroyed, so in effect the dialog appears only in a resumed activity. Any
        // other Context shows nothing, but the call still returns this.
        when (activity) {
            is BaseActivity -> if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) dialog.safeShow(activity)
            is IxnoRiaBackgroundService -> dialog.show()
        }
        return this
    }

    fun dismiss() {
        // RESUMED is the highest lifecycle state, so this check and the equality check in
        // safeDismiss agree; a dismiss while the activity is paused or stopped does nothing and
        // leaves the dialog open.
        when (activity) {
            is BaseActivity -> if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) dialog.safeDismiss(
                activity
            )
            is IxnoRiaBackgroundService -> dialog.dismiss()
        }
    }

    companion object {
        const val TAG = "CustomDialog"
        /**
         * Returns the built dialog without showing it; the caller shows and dismisses it.
         */
        fun createLoadingDialog(context: Context): MaterialDialog {
            val dialog = MaterialDialog.Builder(context)
                .customView(R.layout.dialog_loading, false)
                .build()
            // ColorDrawable(0) is fully transparent, so only the loading layout is seen and not
            // the default window background.
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            return dialog
        }
    }
}
