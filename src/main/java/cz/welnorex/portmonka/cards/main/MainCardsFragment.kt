/*
 * Hosts the cards screen as Compose content, passing this fragment as the navigator to
 * CardsComposable along with its top bar actions.
 */
package cz.welnorex.portmonka.cards.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class MainCardsFragment : Navigator2() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = setComposeContent {
    // remember keyed on this keeps one actions object across recompositions.
    val topBarActions = remember(this) {
      TopBarActionsFunction(fragment = this)
    }

    CardsComposable(
      navigator = this,
      onCreateTopBarActions = topBarActions,
    )
  }
}
