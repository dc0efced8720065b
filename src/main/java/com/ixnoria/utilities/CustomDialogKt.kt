/*
 * Lifecycle-guarded show and dismiss for LovelyCustomDialog, which the dialog classes here call
 * when the host is a BaseActivity. The JVM class name is fixed as CustomDialogKt for Java callers.
 */
@file:JvmName("CustomDialogKt")

package com.ixnoria.utilities

import android.util.Log
import androidx.lifecycle.Lifecycle
import com.ixnoria.activities.base.BaseActivity
import com.yarolegovich.lovelydialog.LovelyCustomDialog

fun LovelyCustomDialog.safeShow(context: BaseActivity): LovelyCustomDialog {
    Log.d("CustomDialog", "inside safeShow...")
    Log.d("CustomDialog", "context.isFinishing: ${context.isFinishing}")
    Log.d("CustomDialog", "context.isDestroyed: ${context.isDestroyed}")
    Log.d(
        "CustomDialog",
        "context.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED): ${context.lifecycle.currentState.isAtLeast(
            Lifecycle.State.RESUMED
        )}"
    )
    // Shows only when the activity is neither finishing nor destroyed and is at least RESUMED;
    // otherwise the call silently does nothing and still returns the dialog.
    val shouldShow =
        !context.isFinishing && !context.isDestroyed && context.lifecycle.currentState.isAtLeast(
            Lifecycle.State.RESUMED
        )
    Log.d("CustomDialog", "shouldShow: $shouldShow")
    if (shouldShow) {
        Log.d("CustomDialog", "will dismiss...")
        show()
    }
    return this
}

fun LovelyCustomDialog.safeDismiss(context: BaseActivity) {
    // Any exception thrown by dismiss is printed and swallowed, so the caller never sees a failed
    // dismiss.
    if (!context.isFinishing && !context.isDestroyed && context.lifecycle.currentState == Lifecycle.State.RESUMED) {
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
