/*
 * Holds the profile screen composable as a single lambda instance.
 */
package cz.welnorex.portmonka.profile

import androidx.compose.runtime.Composable

object ProfileFragmentSingletons {
  val profileFragmentLambda: @Composable () -> Unit = {
      ProfileComposable()
  }
}
