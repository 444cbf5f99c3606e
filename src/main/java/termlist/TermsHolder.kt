package termlist

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import legal.LegalTerm

/**
 * A view model that lists legal terms for the user to open and agree to (the terms screen): one
 * check agrees to all the listed terms, as every one of them is mandatory.
 */
interface TermsHolder {
    val terms: ObservableArrayList<LegalTerm>
    val areMandatoryTermsChecked: MutableLiveData<Boolean>

    fun openTerm(term: LegalTerm)

    fun setTermChecked(term: LegalTerm, checked: Boolean)

    /** Nothing is kept of an opened term; the holder opens its url. */
    fun onTermOpened(term: LegalTerm) = Unit

    fun onTermChecked(term: LegalTerm, checked: Boolean) {
        areMandatoryTermsChecked.value = checked
    }

    fun areMandatoryTermsAccepted(): Boolean = areMandatoryTermsChecked.value == true
}
