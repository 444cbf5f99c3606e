package androidx.navigation.internal

import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import cz.welnorex.portmonka.passes.R
import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogFragment
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageFragment

/**
 * Single-argument callback that runs the action selected by [callbackId] on [target].
 */
class f(val target: Any?, val callbackId: Int): (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? =
    when(callbackId) {
      // id 0 was a navigation library lambda merged in by R8; the library runs its own.
      // Copies the latest focus flag into the state on every focus change.
      1 -> Unit.apply {
        (target as MutableState<Boolean>).let { focused ->
          focused.value = (p1 as FocusState).isFocused
        }
      }
      // activity is null while the fragment is detached and is passed on as is.
      2 -> Unit.apply {
        (p1 as (Any?) -> Any?).invoke((target as BackPageDialogFragment).activity)
      }
      3 -> Unit.apply {
        (target as FrontPageFragment).let { front ->
          Toast.makeText(front.requireContext(), R.string.pass_detail_error, Toast.LENGTH_LONG).show()
          // requireContext throws when detached, so the toast always comes before leaving the
          // page.
          front.activity?.supportFragmentManager?.popBackStack()
        }
      }
      else -> Unit.apply {
        (target as Function0<*>).invoke()
      }
    }

}
