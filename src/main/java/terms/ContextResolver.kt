package terms

import android.content.Context
import cz.welnorex.portmonka.R
import legal.LegalTerm

/**
 * The legal documents shown under the login and registration forms, with their texts and addresses
 * read from the app's resources.
 */
object ContextResolver {
    fun resolve(context: Context): List<LegalTerm> = listOf(
        LegalTerm(context.getString(R.string.pdp_terms_header), context.getString(R.string.business_agreement_url)),
        LegalTerm(context.getString(R.string.terms_privacy_title), context.getString(R.string.gdpr_url)),
    )
}
