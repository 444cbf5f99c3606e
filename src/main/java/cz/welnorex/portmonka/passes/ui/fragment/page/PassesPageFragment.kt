/*
 * Shows the passes of one Page as a list. onCreate reads the Page from ARG_PAGE, sets up the
 * page's view model and starts loading, so loading happens once per fragment rather than per view.
 * The binding also gets a view model shared with the parent fragment, which receives every loaded
 * list. Observers turn the page model's events into navigation to the front page, smooth scrolling
 * to a position, and barcode scanning.
 */
package cz.welnorex.portmonka.passes.ui.fragment.page

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.integration.android.IntentIntegrator
import cz.welnorex.portmonka.passes.ItemLayout
import cz.welnorex.portmonka.passes.ResourceDimens
import cz.welnorex.portmonka.passes.StringResources
import cz.welnorex.portmonka.passes.ViewIds
import cz.welnorex.portmonka.passes.databinding.PageFragmentBinding
import cz.welnorex.portmonka.passes.model.enums.Page
import app.view.base.BaseBindingFragment
import cz.welnorex.portmonka.passes.ui.fragment.PassesFragmentViewModel
import decoration.MarginItemDecoration

/**
 * Fragment for displaying contents of a specific page.
 */
class PassesPageFragment : BaseBindingFragment<PageFragmentBinding, PassesPageViewModel>(
    ItemLayout.fragment_passes_page,
    PassesPageViewModel::class
) {
    /**
     * Lazy, so the parent lookup happens on first use in onCreateView, when the fragment is
     * attached; it throws if this fragment has no parent fragment.
     */
    private val sharedViewModel: PassesFragmentViewModel by lazy(ParentFragmentViewModelProvider(this))
    /**
     * One scroller is reused for every scroll; it is lazy because it needs the context.
     */
    private val smoothScroller: RecyclerView.SmoothScroller by lazy { PageSmoothScroller(requireContext()) }

    companion object {
        private const val ARG_PAGE = "ARG_PAGE"
        /**
         * Used as milliseconds per inch: at 400 dpi the scroller takes 100 / 400 = 0.25 ms per
         * pixel, so 1000 pixels scroll in about 250 ms.
         */
        private const val SPEED = 100F
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the argument is absent or of another type.
        val page = requireArguments().getSerializable(ARG_PAGE) as Page
        // setup must come before loadPasses, which reads the page set here.
        viewModel.setup(
            page = page,
            emptyAllPageErrorMessageRes = StringResources.empty_page_all_passes_message,
            emptyCategoryPageErrorMessageRes = StringResources.empty_page_specific_type_passes_message,
        )
        viewModel.loadPasses()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState).also {
            // The binding exists only after super.onCreateView, so the shared model is set in
            // also.
            binding.setSharedViewModel(sharedViewModel)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.let {
            // The adapter receives the page view model for its rows.
            it.adapter = PassListAdapter(viewModel)
            it.layoutManager = LinearLayoutManager(requireContext())
            // The margin dimension is truncated to whole pixels.
            it.addItemDecoration(MarginItemDecoration(it.resources.getDimension(ResourceDimens.item_margin).toInt()))
        }
        // The "passId" key is the one FrontPageFragment reads in onCreateView.
        observe(viewModel.goToPassDetail) { passDetailId ->
            findNavController().navigate(
                ViewIds.action_passesFragment_to_frontPageFragment,
                bundleOf("passId" to passDetailId)
            )
        }
        observe(viewModel.smoothScrollToHeaderEvent) { position ->
            requireActivity().runOnUiThread {
                // The shared scroller gets its new target before each start.
                smoothScroller.targetPosition = position
                binding.recyclerView.layoutManager!!.startSmoothScroll(smoothScroller)
            }
        }
        observe(viewModel.startScan) {
            val intentIntegrator = IntentIntegrator.forSupportFragment(this).apply {
                setOrientationLocked(false)
                setPrompt(getString(StringResources.barcode_reader_label_text))
                setBeepEnabled(true)
                setBarcodeImageEnabled(false)
                setCameraId(0)
            }
            // If the scan cannot start, the exception is logged and the screen stays as it is.
            try {
                intentIntegrator.initiateScan()
            } catch (e: Exception) {
                logException(e)
            }
        }
        // Each loaded list is shown and forwarded to the shared parent model.
        observe(viewModel.currentItems) { items ->
            (binding.recyclerView.adapter as PassListAdapter).submitList(items)
            sharedViewModel.onPassesListChange(items)
        }
    }

    private class PageSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * The target row is scrolled to the top of the list.
         */
        override fun getVerticalSnapPreference() = SNAP_TO_START

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = SPEED / displayMetrics.densityDpi
    }
}
