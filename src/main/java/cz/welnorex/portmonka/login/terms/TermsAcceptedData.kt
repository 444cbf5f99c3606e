/*
 * Parcelable result of the terms screen, passed back through saved state, with gdprAgreed taken
 * from areMandatoryTermsAccepted.
 */
package cz.welnorex.portmonka.login.terms

import android.os.Parcelable
import androidx.annotation.Keep
import cz.welnorex.portmonka.login.base.LoginType
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TermsAcceptedData(
    val type: LoginType,
    val gdprAgreed: Boolean
) : Parcelable
