package cz.welnorex.portmonka.promos.detail

import app.net.pinning.MultiFacadeAdapter
import android.content.Context
import android.content.Intent
import cz.welnorex.portmonka.R
import share.ShareHelper

/**
 * Builds the share text from the promo's seller and name.
 */
class PromoShareListener(private val context: Context,
                        private val promo: PromoShareData) : ShareHelper.OnShareListener  {
    override fun onShare(sharedText: String?, item: MultiFacadeAdapter.IMultiFacadeItem?) {
        // Only shares when no facade item was picked. If an item is passed in, nothing happens.
        if (item == null) {
            val shareText = context.getString(R.string.social_template_share_promocode_text, promo.promoSeller, promo.promoName, sharedText);
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_TEXT, shareText)
            share.type = "text/plain"
            // The chooser has no title. sharedText may be null and goes into the template
            // unchanged.
            context.startActivity(Intent.createChooser(share, null))
        }
    }
}
