/*
 * Holds the terms screen's state: the terms list, whether the mandatory terms are checked, and the
 * login type that the fragment sets before use. acceptTerms publishes a TermsAcceptedData built
 * from that type, then requests a back-stack pop.
 */
package cz.welnorex.portmonka.login.terms

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.login.base.LoginType
import app.analytics.SingleLiveEvent
import legal.LegalTerm as Term
import termlist.TermsHolder

class TermVM : BaseVM(),
    TermsHolder {

    companion object {
        const val LIVE_DATA_TERMS_ACCEPTED = "termsAccepted"
    }


    override val terms = ObservableArrayList<Term>()
    override val areMandatoryTermsChecked = MutableLiveData(false)
    /**
     * Must be set before acceptTerms runs, or reading it throws.
     */
    lateinit var type: LoginType
    val popBackStackLiveEvent = SingleLiveEvent<Any>()
    val termsAccepted = MutableLiveData<TermsAcceptedData>()

    fun requestPopBackStack() {
        popBackStackLiveEvent.postValue(null)
    }

    fun acceptTerms() {
        // The value is set directly, so active observers get the result at once, while the pop
        // event below is posted and arrives later.
        termsAccepted.value = TermsAcceptedData(type, areMandatoryTermsAccepted())
        popBackStackLiveEvent.postValue(null)
    }

    override fun openTerm(term: Term) {
        onTermOpened(term)
        // A term without a url still goes through onTermOpened but opens no page.
        term.url?.let {
            openWeb.value = it
        }
    }

    override fun setTermChecked(term: Term, checked: Boolean) {
        onTermChecked(term, checked)
    }
}
