/*
 * An open, empty subclass of BaseArchViewModel that adds nothing.
 */
package arch.viewmodel

open class BaseDialogViewModel : BaseArchViewModel()
