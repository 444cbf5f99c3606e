/*
 * URL span that keeps URLSpan's link styling but draws no underline. The flag is cleared after the
 * superclass styling runs, because that styling would otherwise set it.
 */
package cz.welnorex.portmonka.passes.binding

import android.text.TextPaint
import android.text.style.URLSpan

class NoUnderlineUrlSpan(url: String?) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
