/*
 * Handles the result of share-link creation. On success it opens the system share chooser with the
 * link as plain text; on error it shows the error message in a short toast. In both cases it then
 * clears the view model's pending share data.
 */
package cz.welnorex.portmonka.cards.detail

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import io.branch.referral.Branch
import io.branch.referral.BranchError

internal class CardShareResultCallback(
    private val context: Context,
    private val viewModel: CardPagerViewModel
) : Branch.BranchLinkCreateListener {
    override fun onLinkCreate(shareText: String?, error: BranchError?) {
        if (error == null) {
            // A null link with no error is treated as impossible, so it would throw here.
            val text = shareText!!
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, null)
            ContextCompat.startActivity(context, shareIntent, null)
        } else {
            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
        }
        viewModel.clearShareData()
    }
}
