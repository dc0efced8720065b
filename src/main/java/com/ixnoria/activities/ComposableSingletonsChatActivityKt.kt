/*
 * Supplies reusable composable lambdas for the chat screen. lambda_2 remembers a scaffold state,
 * applies the AppCompat theme and passes that state to JetchatScaffold together with lambda_1.
 * lambda_1 fills the scaffold body by inflating the ContentChatBinding layout. Each lambda is
 * created once and kept in a Java-visible field.
 */
package com.ixnoria.activities

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.ixnoria.databinding.ContentChatBinding
import com.ixnoria.ui.chat.components.JetchatScaffold

object ComposableSingletonsChatActivityKt {
  @JvmField
  public var lambda_1: Function3<PaddingValues, Composer, Int, Unit> = composableLambdaInstance(-1124911564,
  false) { it: PaddingValues, composer: Composer, i: Int ->
    // Skip when nothing changed since the last composition
    if ((i and 0x51) == 16 && composer.skipping)  {
      composer.skipToGroupEnd()
    } else {
      // The layout is shown as inflated, since no modifier or update callback is given, and the
      // PaddingValues argument is not read.
      AndroidViewBinding(ContentChatBinding::inflate, modifier = null, update = null, composer =
      composer, 0, 6)
    }
  } as Function3<PaddingValues, Composer, Int, Unit>

  @JvmField
  public var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-431674813, false)
  { composer: Composer, i: Int ->
    // Skip when nothing changed since the last composition
    if ((i and 0xb) == 2 && composer.skipping)  {
      composer.skipToGroupEnd()
    } else {
      // Remembered so the scaffold keeps the same state across recompositions.
      val scaffoldState = rememberScaffoldState(drawerState = null, snackbarHostState = null,
      composer, 0, 3)
      AppCompatTheme(null, false, false, null,
      composableLambda(composer, 1380494412, true) {
            innerComposer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && innerComposer.skipping)  {
          innerComposer.skipToGroupEnd()
        } else {
          // lambda_1 is read from its field at this point, so if that field is reassigned, later
          // compositions show the new body.
          JetchatScaffold(scaffoldState, lambda_1, innerComposer, 48, 0)
        }
      } as Function2<Composer, Int, Unit>, composer, 24576, 15)
    }
  } as Function2<Composer, Int, Unit>
}
