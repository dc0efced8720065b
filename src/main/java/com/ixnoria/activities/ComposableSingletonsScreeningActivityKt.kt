/*
 * Keeps one shared composable lambda meant as row content: it receives a RowScope, which it does
 * not use, and shows the chat_with_support text in white with titleBoldStyle. It is held in this
 * object so callers reuse one instance.
 */
package com.ixnoria.activities

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.ixnoria.R
import com.ixnoria.ui.chat.theme.titleBoldStyle

object ComposableSingletonsScreeningActivityKt {
  @JvmField
  public var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-711477064,
  false) { buttonScope: RowScope, composer: Composer, i: Int ->
    // Skip when nothing changed since the last composition
    if ((i and 0x51) == 16 && composer.skipping)  {
      composer.skipToGroupEnd()
    } else {
      // Only the color and the style are passed with real values; the other positional arguments
      // are null or zero.
      Text(stringResource(R.string.chat_with_support, composer, 0), null, Color.White, 0L, null,
      null, null, 0L, null, null, 0L, 0, false, 0, null, titleBoldStyle, composer, 384, 196608, 32762)
    }
  } as Function3<RowScope, Composer, Int, Unit>
}
