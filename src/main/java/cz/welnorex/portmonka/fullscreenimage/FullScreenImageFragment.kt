/*
 * Shows an image in a full-screen dialog. onCreate hands the navigation arguments to the view
 * model once. After the view is created, the dialog renders whatever the view model publishes on
 * pageImgLiveData through FullScreenImageObserver.
 */
package cz.welnorex.portmonka.fullscreenimage

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import arch.view.BaseDialogFragment
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.databinding.FullScreenImageBinding

class FullScreenImageFragment :
    BaseDialogFragment<FullScreenImageBinding, FullScreenImageViewModel>(
        R.layout.full_screen_image,
        FullScreenImageViewModel::class,
    ) {
    private val args: FullScreenImageFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built; called later, the
        // full-screen style would not apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        viewModel.showImage(args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.pageImgLiveData, FullScreenImageObserver(this))
    }
}
