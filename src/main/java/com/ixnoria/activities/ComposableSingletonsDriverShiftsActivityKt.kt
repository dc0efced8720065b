/*
 * Keeps one shared composable lambda that draws the shifts top bar, with its title read from the
 * drawer_shifts string resource so the text follows the current locale.
 */
package com.ixnoria.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.ixnoria.R

object ComposableSingletonsDriverShiftsActivityKt {
  @JvmField
  public var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(456237349, false) {
      composer: Composer, i: Int ->
    // Skip when nothing changed since the last composition
    if ((i and 0xb) == 2 && composer.skipping)  {
      composer.skipToGroupEnd()
    } else {
      TopBar(text = stringResource(R.string.drawer_shifts, composer, 0), composer, 0)
    }
  } as Function2<Composer, Int, Unit>
}
