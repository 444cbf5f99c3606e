/*
 * Gives binding-based screens a single snackbar at a time, shown on the binding's root view with a
 * caller-supplied message, duration and action label, where tapping the action runs the given
 * lambda.
 */
package cz.welnorex.portmonka.core

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import arch.view.BindingScreen
import com.google.android.material.snackbar.Snackbar
import kotlin.reflect.KClass

@SuppressLint("Registered")
abstract class BaseSnackbarScreen<B : ViewDataBinding, VM : ViewModel>(
        layoutId: Int,
        viewModelClass: KClass<VM>) : BindingScreen<B, VM>(layoutId, viewModelClass) {

    private var snackbar: Snackbar? = null

    fun showSnackbar(messageStr: String, actionStr: String, duration : Int, action: () -> Unit) {
        // The previous snackbar is dismissed first so repeated calls replace it rather than stack
        // up.
        snackbar?.dismiss()
        snackbar =
            Snackbar.make(
                binding.root, messageStr, duration
            )
                .setAction(actionStr) {
                    action()

                }
        snackbar?.show()
    }
}
