package cz.welnorex.portmonka.passes.ui.fragment.back

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.AssociatedStoreAdapter
import app.adapters.BackFieldAdapter
import app.cache.FunctionAdapter
import decoration.DividerItemDecoration
import decoration.SpacingItemDecoration
import observers.BackFieldsObserver
import app.sequence.NextFunctionAdapter
import cz.welnorex.portmonka.MultiActionLambda
import cz.welnorex.portmonka.passes.DrawableResources
import cz.welnorex.portmonka.passes.ItemLayout
import cz.welnorex.portmonka.passes.ResourceDimens
import cz.welnorex.portmonka.passes.StyleResources
import cz.welnorex.portmonka.passes.databinding.BackFragmentBinding
import arch.view.BaseDialogFragment as BaseBindingDialogFragment

class BackPageDialogFragment : BaseBindingDialogFragment<BackFragmentBinding, BackPageDialogViewModel>(
    layoutRes = ItemLayout.dialog_back_page,
    viewModelClass = BackPageDialogViewModel::class
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only on first creation, so a configuration change doesn't reload the pass.
        if (savedInstanceState == null) {
            viewModel.loadPass(arguments?.getString("passId"))
        }
        // Must run before the dialog is built, which DialogFragment does after onCreate.
        setStyle(STYLE_NO_TITLE, StyleResources.BackSideDialogStyle)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, in the view model's scope, so the work ends when the view model is
        // cleared rather than with the view.
        viewModel.startIn(viewModel.viewModelScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backPageRecyclerView = binding.backPageRecyclerView
        backPageRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        backPageRecyclerView.adapter = BackFieldAdapter()
        val c = backPageRecyclerView.context
        // The divider is optional. If the drawable can't be resolved, only the spacing is applied.
        ContextCompat.getDrawable(c, DrawableResources.divider_back_page_item)?.let { drawable ->
            backPageRecyclerView.addItemDecoration(DividerItemDecoration(drawable))
        }
        // getDimension gives pixels as a float, and toInt truncates, e.g. 12.75 becomes 12.
        backPageRecyclerView.addItemDecoration(SpacingItemDecoration(backPageRecyclerView.resources.getDimension(
            ResourceDimens.item_margin).toInt()))

        observe(viewModel.backFieldsLiveData, BackFieldsObserver(backPageRecyclerView, 7))

        val associatedStoreAdapter = AssociatedStoreAdapter(viewModel)
        // Same divider as the back fields list, but no spacing decoration.
        binding.recyclerViewAssociatedStoreIdentifiers.run {
            layoutManager = LinearLayoutManager(context)
            adapter = associatedStoreAdapter
            val ctx = this.context
            val divider = ContextCompat.getDrawable(ctx, DrawableResources.divider_back_page_item)
            if (divider != null) {
                addItemDecoration(DividerItemDecoration(divider))
            }
        }

        observe(viewModel.associatedStoreIdentifiers, androidx.room.e(associatedStoreAdapter, 5))

        observe(viewModel.dismissDialogEvent, MultiActionLambda(this, 4))
        observe(viewModel.toastLiveEvent, androidx.navigation.fragment.c_2(this, 6))
        observe(viewModel.sharePkPass, androidx.room.f(this, 3))
        observe(viewModel.openStoreIdentifier, NextFunctionAdapter(this, 3))
        observe(viewModel.activityActions(), androidx.navigation.internal.f(this, 2))
        observe(viewModel.isShareVisible, FunctionAdapter(this, 8))
    }

    companion object
}
