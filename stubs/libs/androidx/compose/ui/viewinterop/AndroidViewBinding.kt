// Stand-in for androidx.compose.ui.viewinterop.AndroidViewBinding (androidx.compose.ui:ui-viewbinding, which no
// registry here serves): shows a layout inflated through its view binding inside Compose, runs update on each
// recomposition, and removes the fragments of its FragmentContainerViews when it leaves the composition.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val holder = remember { BindingHolder<T>() }
    AndroidView(
        factory = { context ->
            val binding = factory(LayoutInflater.from(context), FrameLayout(context), false)
            holder.binding = binding
            binding.root
        },
        modifier = modifier,
        onRelease = { root -> removeFragments(root) },
        update = { holder.binding?.update() },
    )
}

private class BindingHolder<T> {
    var binding: T? = null
}

private fun removeFragments(view: View) {
    if (view is FragmentContainerView) {
        val activity = view.context as? FragmentActivity ?: return
        val fragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.findFragmentById(view.id)
        if (fragment != null && !fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction().remove(fragment).commitNow()
        }
    }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) removeFragments(view.getChildAt(i))
    }
}
