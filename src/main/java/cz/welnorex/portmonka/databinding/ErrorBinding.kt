/*
 * Shows an ErrorVM's exception class, message and stack trace in three text views, each fed from
 * one of the view model's LiveData values when bindViews runs.
 */
package cz.welnorex.portmonka.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.error.ErrorVM
import uc.ViewModelBinding

/**
 * Binding of layout error: ErrorVM's class, message and stack trace.
 */
class ErrorBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 3) {
    val textErrorClass: TextView = root.requireViewById<TextView>(R.id.textErrorClass)
    val textErrorMessage: TextView = root.requireViewById<TextView>(R.id.textErrorMessage)
    val textErrorStackTrace: TextView = root.requireViewById<TextView>(R.id.textErrorStackTrace)

    override fun bindViews() {
        // The safe calls turn an unset view model into null for all three texts.
        val vm = vmVariable as ErrorVM?
        setText(textErrorClass, live(0, vm?.cls))
        // Slots 0 to 2 give each LiveData its own index, within the count of 3 handed to the
        // constructor.
        setText(textErrorMessage, live(1, vm?.message))
        setText(textErrorStackTrace, live(2, vm?.stackTrace))
    }
}
