/*
 * Binding adapter that gives a RecyclerView a Flexbox layout manager with items in one row, no
 * wrapping and space spread between them.
 */
package cz.welnorex.portmonka.passes.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

@BindingAdapter(
    value = ["flexDirection", "flexWrap", "flexJustify"],
    requireAll = false
)
/**
 * Because requireAll is false, the adapter runs when any one of the three attributes appears in a
 * layout.
 */
internal fun applyFlexboxLayout(
    receiver: RecyclerView,
) {
    val flexboxLayoutManager = FlexboxLayoutManager(receiver.context).apply {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.NOWRAP
        justifyContent = JustifyContent.SPACE_BETWEEN
    }
    receiver.layoutManager = flexboxLayoutManager
}
