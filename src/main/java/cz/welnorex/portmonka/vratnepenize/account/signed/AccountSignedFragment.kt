/*
 * Shows the signed-in account screen and turns each sendRecommendationEvent from AccountSignedVM
 * into a plain-text share chooser whose body embeds the received id.
 */
package cz.welnorex.portmonka.vratnepenize.account.signed

import android.content.Intent
import android.os.Bundle
import android.view.View

import hc.LayoutIds
import resources.StringIds
import cz.welnorex.portmonka.core.BaseFragment

import uc.FragmentAccountSignedBinding as AccountSignedBinding

class AccountSignedFragment :
    BaseFragment<AccountSignedBinding, AccountSignedVM>(
        LayoutIds.fragment_account_signed,
        AccountSignedVM::class
    ) {
    companion object {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Int posted by the view model is formatted into share_body as text; the chooser
        // starts through activity, so nothing launches while the fragment is detached.
        observe(viewModel.sendRecommendationEvent) { userId ->
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, getString(StringIds.share_subject))
                putExtra(Intent.EXTRA_TEXT, getString(StringIds.share_body, userId.toString()))
            }
                .let { Intent.createChooser(it, getString(StringIds.share_choose)) }
                .let { activity?.startActivity(it) }
        }
    }
}
