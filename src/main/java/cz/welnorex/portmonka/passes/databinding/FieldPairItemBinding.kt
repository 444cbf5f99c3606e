/*
 * Binds a back-side field to two text views, a label and a value, and shows the value as HTML with
 * clickable links. setVariable stores the item, marks bit 1 in mDirtyFlags and requests a rebind.
 * executeBindings then reads the item's label and value and rebuilds the value's spans. The value
 * passes through HTML parsing and Linkify, then a NoUnderlineUrlSpan is added over each link range
 * before it is shown.
 */
package cz.welnorex.portmonka.passes.databinding

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.pass.item.BackFieldItem
import navigation.HtmlUtils
import cz.welnorex.portmonka.passes.BR2
import cz.welnorex.portmonka.passes.binding.NoUnderlineUrlSpan
import com.google.android.material.textview.MaterialTextView

class FieldPairItemBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : ValueRowBinding(component
, view,0, bindings[1] as MaterialTextView?, bindings[2] as MaterialTextView?) {
    // views
    private val mboundView0 : LinearLayout
    /**
     * Bit 1 is a new item and bit 2 a full rebind; executeBindings tests both together through
     * mask 3.
     */
    private var mDirtyFlags : Long = -1L

    /**
     * Maps three views: the root at 0, and the label and value texts at 1 and 2, as cast in the
     * private constructor.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view,3, sIncludes, sViewsWithIds))

    override fun setVariable(variableId: Int, value: Any?): Boolean  {
        if (BR2.item == variableId) {
            mItem = value as BackFieldItem?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(BR2.item);
            super.requestRebind();
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind();

    }

    override fun hasPendingBindings() : Boolean { synchronized(this) {
                if (mDirtyFlags != 0L) {
                    return true
                }
            }
            return false
    }
    public override fun executeBindings(): Unit  {
        var dirtyFlags : Long
        var itemValue : String? = null
        var itemLabel : String? = null
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = mItem


        // Mask 3 means any change, either a new item or a full rebind. A null item leaves label
        // and value null, which clears both texts.
        if (((dirtyFlags and 3L) != 0L)) {

                if (item != null) {
                    // read item.value
                    itemValue = item.value
                    // read item.label
                    itemLabel = item.label
                }
        }
        if ((dirtyFlags and 3L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, itemLabel)

            val valueTextView = this.valueTextView
            // On a null value the view's text is cleared and its movement method is left as it was.
            if (itemValue != null) {
                // keep the links of the HTML and linkify the rest of the text
                val html : Spanned = HtmlUtils.fromHtml(itemValue)
                // Links from the HTML anchors are captured before Linkify runs, because
                // Linkify.addLinks removes existing URLSpans from the text it scans.
                val urlSpans = html.getSpans(0, html.length, URLSpan::class.java)
                val spannableString = SpannableString(html)

                // Linkify.ALL finds web addresses, email addresses and phone numbers in the plain
                // text.
                Linkify.addLinks(spannableString, Linkify.ALL)
                for (span in urlSpans) {
                    val end = html.getSpanEnd(span)
                    val start = html.getSpanStart(span)

                    // Each saved anchor span is put back at its old start and end, so both HTML
                    // links and linkified text are clickable.
                    spannableString.setSpan(span, start, end, 0)
                }
                valueTextView.text = spannableString
                // LinkMovementMethod lets taps on the spans open their URLs.
                valueTextView.movementMethod = LinkMovementMethod.getInstance()

                // replace the link spans by ones drawn without underline
                val noUnderlineSpan = SpannableString(valueTextView.text)
                // This collects the URLSpans from both sources; each new span covers the same
                // range and carries the same url.
                val spans: Array<URLSpan> = noUnderlineSpan.getSpans(0, noUnderlineSpan.length, URLSpan::class.java)
                for (span: URLSpan in spans) {
                    val url : String = span.url
                    noUnderlineSpan.setSpan(NoUnderlineUrlSpan(url), noUnderlineSpan.getSpanStart(span), noUnderlineSpan.getSpanEnd(span), 0)
                }

                valueTextView.text = noUnderlineSpan
            } else {
                valueTextView.text = null
            }
        }
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    companion object  {
        private val sIncludes : ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds : SparseIntArray?
        init 
         {
            sIncludes = null
            // No views are found by id alone; all three mapped views are tagged.
            sViewsWithIds = null
        }
    }


    init  {
        this.mboundView0 = bindings[0] as LinearLayout
        this.mboundView0.setTag(null)

        this.textView.setTag(null)

        this.valueTextView.setTag(null)
        setRootTag(view)
        // Sets bit 2 so the first executeBindings fills both texts.
        invalidateAll()
    }
}
