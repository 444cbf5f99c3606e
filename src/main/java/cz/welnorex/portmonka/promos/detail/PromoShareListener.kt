/*
 * Handles the asynchronous result of Branch link creation. On success it opens a share chooser
 * with a plain-text message that combines the promo's seller, name and new link. On failure it
 * shows the error message as a short toast.
 */
package cz.welnorex.portmonka.promos.detail

import android.content.Context
import android.content.Intent
import android.widget.Toast
import cz.welnorex.portmonka.R
import io.branch.referral.Branch
import io.branch.referral.BranchError

class PromoShareListener(private val context: Context,
                        private val promo: PromoShareData) : Branch.BranchLinkCreateListener  {
    override fun onLinkCreate(sharedText: String?, item: BranchError?) {
        // Only shares when the link was created without an error. Otherwise the error message is shown.
        if (item == null) {
            // The created link is the third format argument, so the template decides where it
            // appears.
            val shareText = context.getString(R.string.social_template_share_promocode_text, promo.promoSeller, promo.promoName, sharedText);
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_TEXT, shareText)
            share.type = "text/plain"
            // A null title gives the system's default chooser heading.
            context.startActivity(Intent.createChooser(share, null))
        } else {
            Toast.makeText(context, item.message, Toast.LENGTH_SHORT).show()
        }
    }
}
