package cz.welnorex.portmonka.passes.ui.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import arch.view.ViewModelScreen
import kotlin.reflect.KClass

/**
 * An activity of the passes screens: its data binding layout is bound to its view model, and the
 * layout's toolbar is the action bar.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : ViewModel>(
    @LayoutRes layoutRes: Int,
    modelClass: KClass<VM>,
) : ViewModelScreen<B, VM>(layoutRes, modelClass) {

    abstract val toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
    }

    /**
     * Calls callback with each value while this activity is at least started.
     */
    fun <T> listen(liveData: LiveData<T>, callback: (T) -> Unit) = observe(liveData, callback)

    fun replaceFragment(@IdRes containerId: Int, fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }
}
