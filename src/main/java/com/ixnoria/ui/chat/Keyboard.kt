package com.ixnoria.ui.chat

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** Whether the soft keyboard covers part of the screen. */
enum class Keyboard {
    Opened, Closed
}

/**
 * The keyboard's state, followed on each layout of the window: it is open while more than 15% of
 * the window's height is hidden below the visible frame.
 */
@Composable
fun keyboardAsState(): State<Keyboard> {
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = (LocalContext.current as? Activity)?.window?.decorView
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view?.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view?.rootView?.height ?: 0
            val keypadHeight = screenHeight - rect.bottom
            keyboardState.value = if (keypadHeight > screenHeight * 0.15) Keyboard.Opened else Keyboard.Closed
        }
        view?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        onDispose {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
    }
    return keyboardState
}
