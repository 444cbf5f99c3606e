/*
 * Presents a full-height bottom sheet that asks whether to back up anonymous data, and the user
 * cannot dismiss it. It reads sync info, state and action from a Koin-provided view model through
 * observers. The yes and no buttons each log a Firebase event and then call confirmSync or
 * declineSync. Analytics is set up in onCreate and the binding in onCreateView, and both are used
 * later in onViewCreated.
 */
package cz.welnorex.portmonka.cards.synchronization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.databinding.SynchronizationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SynchronizationAnonymousDataBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val NORMAL_STYLE = 0
    }

    private val viewModel: SynchronizationViewModel by viewModel()

    /**
     * This is assigned in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SynchronizationBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SynchronizationBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        (requireView().parent as? ViewGroup)?.let {
            it.layoutParams.height = MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // BottomSheetDialogFragment creates a BottomSheetDialog, so this cast matches. Any other
        // dialog type would throw ClassCastException.
        val dialog = (dialog as BottomSheetDialog)
        dialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // With cancelable set to false, neither back nor an outside touch dismisses the sheet, so
        // the user must answer with a button.
        dialog.setCancelable(false)

        firebaseAnalytics.logEvent("sync_info_opened", null)

        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and are not added twice if it is recreated.
        viewModel.syncInfo.observe(viewLifecycleOwner, SyncInfoObserver(this))
        viewModel.syncState.observe(viewLifecycleOwner, SyncStateObserver(this))
        viewModel.syncAction.observe(viewLifecycleOwner, SyncActionObserver(this))

        requireDialog().setOnKeyListener(BackKeyListener())

        binding.buttonBackupYes.setOnClickListener { _ ->
            onYesClicked()
        }
        binding.buttonBackupNo.setOnClickListener { _ ->
            onNoClicked()
        }
    }

    private fun onYesClicked() {
        firebaseAnalytics.logEvent("sync_CTA_yes_clicked", null)
        viewModel.confirmSync()
    }

    private fun onNoClicked() {
        firebaseAnalytics.logEvent("sync_CTA_no_clicked", null)
        viewModel.declineSync()
    }
}
