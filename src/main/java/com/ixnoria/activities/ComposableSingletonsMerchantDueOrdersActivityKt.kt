/*
 * Keeps one shared composable lambda that draws a white forward-arrow icon, 24 dp square. The
 * lambda is stored once in this object, so each caller reuses the same instance rather than
 * building a new one.
 */
package com.ixnoria.activities

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsMerchantDueOrdersActivityKt {
  @JvmField
  public var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1062544993, false) {
      composer: Composer, i: Int ->
    // Skip when nothing changed since the last composition
    if ((i and 0xb) == 2 && composer.skipping)  {
      composer.skipToGroupEnd()
    } else {
      // Accessibility services announce the contentDescription for this icon. It is a fixed
      // literal rather than a string resource, so it is never translated.
      Icon(imageVector = Icons.Default.ArrowForward,
      contentDescription = "arrow forward", modifier = Modifier.size(24.dp), tint =
      Color.White, composer, 3504, 0)
    }
  } as Function2<Composer, Int, Unit>
}
