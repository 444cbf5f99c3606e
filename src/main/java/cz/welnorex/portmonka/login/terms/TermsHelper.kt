package cz.welnorex.portmonka.login.terms

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import cz.welnorex.portmonka.R
import legal.LegalTerm

/**
 * The terms line of the older login and registration screens, as TermsText draws it in Compose:
 * "By continuing you agree to ..." followed by the titles of the terms; tapping a title hands that
 * term to the observer.
 */
object TermsHelper {
    fun bind(context: Context, terms: List<LegalTerm>, observer: Observer<LegalTerm>, textView: TextView) {
        val text = SpannableStringBuilder(context.getString(R.string.terms_agreement_prefix))
        terms.forEachIndexed { index, term ->
            if (index > 0) text.append(", ")
            val start = text.length
            text.append(term.title)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = observer.onChanged(term)
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
