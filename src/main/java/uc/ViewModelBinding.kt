package uc

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * What the hand-written bindings (cash-back module, older app screens) share: the variables "vm" and "item", a dirty flag, and the
 * LiveData each pass reads (registered by index, so a change runs the pass again). A subclass finds
 * its views by id and sets them in bindViews().
 */
abstract class ViewModelBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    liveDataCount: Int
) : ViewDataBinding(bindingComponent, root, liveDataCount) {

    private var dirty = true

    /** The bound "vm" variable. */
    protected var vmVariable: Any? = null
        private set

    /** The bound "item" variable (rows). */
    protected var itemVariable: Any? = null
        private set

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.vm -> vmVariable = value
            BR.item -> itemVariable = value
            else -> return false
        }
        invalidateAll()
        return true
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { dirty = true }
        return true
    }

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        bindViews()
    }

    /** Sets the views from the current variables. */
    protected abstract fun bindViews()

    /** Watches liveData as local field index and answers its value. */
    protected fun <T> live(index: Int, liveData: LiveData<T>?): T? {
        updateLiveDataRegistration(index, liveData)
        return liveData?.value
    }

    protected fun setText(view: TextView, text: CharSequence?) {
        if (view.text?.toString() != text?.toString()) view.text = text
    }

    /** Two-way text: the field follows liveData, and what the user types goes back into it. */
    protected fun bindText(index: Int, edit: EditText, liveData: () -> MutableLiveData<String>?) {
        val text = live(index, liveData())
        if (text != null) setText(edit, text)
    }

    protected fun watchText(edit: EditText, liveData: () -> MutableLiveData<String>?) {
        edit.doAfterTextChanged { editable ->
            val target = liveData() ?: return@doAfterTextChanged
            val text = editable?.toString().orEmpty()
            if (target.value != text) target.value = text
        }
    }

    /** Two-way check box state. */
    protected fun watchChecked(box: CompoundButton, liveData: () -> MutableLiveData<Boolean>?) {
        box.setOnCheckedChangeListener { _, checked ->
            val target = liveData() ?: return@setOnCheckedChangeListener
            if (target.value != checked) target.value = checked
        }
    }
}
