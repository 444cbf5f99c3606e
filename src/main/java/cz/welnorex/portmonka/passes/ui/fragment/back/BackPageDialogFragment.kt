/*
 * Shows the back of one pass as a dialog: its back fields, the app stores tied to the pass and a
 * share button. The pass id comes in the arguments built by createArguments. The view model loads
 * the pass, and the fragment renders its live data and reacts to one-shot events by dismissing,
 * toasting, sharing the pass file, opening a store link or adjusting brightness.
 */
package cz.welnorex.portmonka.passes.ui.fragment.back

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.AssociatedStoreAdapter
import app.adapters.BackFieldAdapter
import arch.decorator.SpaceItemDecoration
import decoration.DividerItemDecoration
import cz.welnorex.portmonka.passes.DrawableResources
import cz.welnorex.portmonka.passes.ItemLayout
import cz.welnorex.portmonka.passes.ResourceDimens
import cz.welnorex.portmonka.passes.StyleResources
import cz.welnorex.portmonka.passes.databinding.BackFragmentBinding
import arch.view.BaseDialogFragment as BaseBindingDialogFragment

class BackPageDialogFragment : BaseBindingDialogFragment<BackFragmentBinding, BackPageDialogViewModel>(
    layoutId = ItemLayout.dialog_back_page,
    viewModelClass = BackPageDialogViewModel::class
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only while the view model holds no pass, so a configuration change doesn't reload it.
        if (viewModel.backFieldsLiveData.value == null) {
            viewModel.loadPass(arguments?.getString("passId"))
        }
        // Set in onCreate, before the dialog is built, so the untitled style applies to it.
        setStyle(STYLE_NO_TITLE, StyleResources.BackSideDialogStyle)
    }

    override fun onResume() {
        super.onResume()
        // Hands the brightness delegate the view model scope on every resume, including a return
        // from the share chooser or a store link.
        viewModel.onResumeBrightness(viewModel.viewModelScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backPageRecyclerView = binding.backPageRecyclerView
        backPageRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        backPageRecyclerView.adapter = BackFieldAdapter()
        val c = backPageRecyclerView.context
        ContextCompat.getDrawable(c, DrawableResources.divider_back_page_item)?.let { drawable ->
            backPageRecyclerView.addItemDecoration(DividerItemDecoration(drawable))
        }
        // The margin is truncated to whole pixels before use, so 12.6 px becomes 12f.
        backPageRecyclerView.addItemDecoration(SpaceItemDecoration(backPageRecyclerView.resources.getDimension(
            ResourceDimens.item_margin).toInt().toFloat(), SpaceItemDecoration.Orientation.VERTICAL))

        // The cast holds because the adapter was set to a BackFieldAdapter just above.
        observe(viewModel.backFieldsLiveData) { backFields ->
            (backPageRecyclerView.adapter as BackFieldAdapter).submitList(backFields)
        }

        val associatedStoreAdapter = AssociatedStoreAdapter(viewModel)
        binding.recyclerViewAssociatedStoreIdentifiers.run {
            layoutManager = LinearLayoutManager(context)
            adapter = associatedStoreAdapter
            val ctx = this.context
            val divider = ContextCompat.getDrawable(ctx, DrawableResources.divider_back_page_item)
            if (divider != null) {
                addItemDecoration(DividerItemDecoration(divider))
            }
        }

        observe(viewModel.associatedStoreIdentifiers) { associatedStoreAdapter.submitList(it) }

        observe(viewModel.dismissDialogEvent) { dismiss() }
        observe(viewModel.toastLiveEvent) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        // The file goes out through the FileProvider authority "<package>.provider"; getUriForFile
        // throws if no provider with that authority covers the file's path, and the
        // read-permission flag lets the receiving app open the URI.
        observe(viewModel.sharePkPass) { file ->
            if (file != null) {
                val intent = Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", file))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "application/vnd.apple.pkpass"
                // A null title leaves the chooser's heading to the system.
                startActivity(Intent.createChooser(intent, null))
            }
        }
        observe(viewModel.openStoreIdentifier) { storeUrl ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
        }
        // The event carries a function, which is applied here to the hosting activity.
        observe(viewModel.adjustBrightnessEvent) { it(requireActivity()) }
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        observe(viewModel.isShareVisible) { shareableVisibility ->
            binding.buttonShare.visibility = if (shareableVisibility) View.VISIBLE else View.GONE
        }
    }

    /**
     * The key written here is the one onCreate reads; a dialog shown without it passes null to
     * loadPass and dismisses itself.
     */
    companion object {
        /**
         * The arguments of the back page: the id of the pass whose back it shows.
         */
        fun createArguments(passId: String): Bundle = bundleOf("passId" to passId)
    }
}
