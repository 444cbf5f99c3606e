/*
 * Binding adapters that put pass field text, colours, alignment and margins onto views, and size a
 * text view to a share of its parent's width. The width adapter waits until the parent has a
 * measured width. postTextWidthUpdate then subtracts the header padding dimensions and posts a
 * TextWidthUpdate to the view. Adapters whose argument may be null return on null without changing
 * the view.
 */
package cz.welnorex.portmonka.passes.binding

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.databinding.BindingAdapter
import app.pass.item.FieldItem
import app.pass.item.HeaderPosition
import app.pass.item.TextSizeOptions
import cz.welnorex.portmonka.passes.model.enums.TextAlignment

@BindingAdapter(value = ["fieldValueText"])
internal fun bindFieldValueText(
    receiver: TextView,
    field: FieldItem?
) {
    if (field == null) {
        return
    }
    receiver.text = field.formatValue()
}

@BindingAdapter(value = ["fieldLabelText"])
internal fun bindFieldLabel(
    receiver: TextView,
    field: FieldItem?
) {
    if (field == null) {
        return
    }
    receiver.text = field.label
}

@BindingAdapter(value = ["headerMarginEnd"])
internal fun bindHeaderMarginEnd(receiver: View, headerFieldType: HeaderPosition) {
    // The cast needs the view to sit directly in a LinearLayout; any other parent type throws
    // ClassCastException.
    val layoutParams = receiver.layoutParams as LinearLayout.LayoutParams
    val dimensionPixelOffset = receiver
        .context
        .resources
        .getDimensionPixelOffset(headerFieldType.dimensionRes)
    layoutParams.marginEnd = dimensionPixelOffset
    // Reassigning the params makes the view lay out again with the new margin.
    receiver.layoutParams = layoutParams
}

@BindingAdapter(value = ["textAlignment", "defaultTextAlignment"], requireAll = false)
@SuppressLint("RtlHardcoded")
internal fun bindTextAlignment(
    receiver: TextView,
    textAlignment: TextAlignment?,
    defaultAlignment: Int?
) {
    val gravityStart = GravityCompat.START
    // A null alignment returns before gravity is touched, so the layout's own gravity stays. RIGHT
    // maps to END and LEFT to START, so in right-to-left layouts they follow the text direction.
    val resolvedAlignment = when (textAlignment ?: return) {
        TextAlignment.RIGHT -> GravityCompat.END
        TextAlignment.CENTER -> Gravity.CENTER
        TextAlignment.LEFT,
        TextAlignment.NATURAL -> gravityStart
    }
    // Any defaultAlignment bits are ORed in; for example, LEFT with Gravity.CENTER_VERTICAL gives
    // START or CENTER_VERTICAL, and null adds nothing.
    receiver.gravity = resolvedAlignment or (defaultAlignment ?: 0)
}

@BindingAdapter(value = ["textColorInt"])
internal fun bindTextColor(editText: TextView, textColor: Int) {
    // Transparent, value 0, counts as no colour, so the current colour stays. This includes the 0
    // that PassFrontBinding passes when a pass has no primary field.
    if (textColor != Color.TRANSPARENT) {
        editText.setTextColor(textColor)
    }
}

@BindingAdapter(value = ["textSpecificWidth"])
internal fun bindTextSpecificWidth(
    receiver: View,
    options: TextSizeOptions?
) {
    val textSizeOptions = options ?: return
    // The cast requires a ViewGroup parent; a view without one fails here.
    val parent = receiver.parent as ViewGroup
    // A parent that is already measured supplies its width right away.
    if (parent.measuredWidth != 0) {
        postTextWidthUpdate(receiver, parent.measuredWidth, textSizeOptions)
        return
    }
    // A parent that is laid out with no pending layout is not waited on. It reaches this point
    // with a measured width of 0, and that width is used.
    if (parent.isLaidOut && !parent.isLayoutRequested) {
        postTextWidthUpdate(receiver, parent.measuredWidth, textSizeOptions)
        return
    }
    val changeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself on the first call, so the width is applied once rather
            // than on every later layout change.
            v.removeOnLayoutChangeListener(this)
            postTextWidthUpdate(receiver, v.measuredWidth, textSizeOptions)
        }
    }
    parent.addOnLayoutChangeListener(changeListener)
}

internal fun postTextWidthUpdate(receiver: View, width: Int, options: TextSizeOptions) {
    var horizontalPaddings = 0
    // Sums the dimension offset of each listed header type. For example, a width of 1000 with
    // offsets 16 and 24 leaves 960 before the ratio is applied.
    options.headerFieldTypes.forEach {
        horizontalPaddings += receiver.context.resources.getDimensionPixelOffset(it.dimensionRes)
    }
    // Posting runs the width change later on the UI thread, outside the current layout or binding
    // call.
    receiver.post(
        TextWidthUpdate(
            textView = receiver,
            width = (width - horizontalPaddings) * options.ratio,
            maxWidth = options.maxTextWidth
        )
    )
}
