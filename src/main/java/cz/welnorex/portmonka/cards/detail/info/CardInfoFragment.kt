/*
 * Shows a card's info page, taking the card id from the arguments and routing events from its own
 * model and from the parent pager's model to observer objects. Picture capture for each side
 * follows one path: a dialog picks camera or gallery, a granted permission launches that source,
 * the picture's file path goes into the model's temp field for that side, and a successful result
 * calls the model's restore method for that side. Distinct request codes keep the four result
 * paths apart.
 */
package cz.welnorex.portmonka.cards.detail.info

import permission.PermissionChecks
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import cz.tomatolabs.portmonka.R
import cz.welnorex.portmonka.cards.detail.CardDetailPagerVM
import files.FileUtils
import cz.welnorex.portmonka.databinding.FragmentCardInfoBinding
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.ImageIntents
import util.MessageDialog

class CardInfoFragment : BaseFragment<FragmentCardInfoBinding, CardInfoVM>(
    R.layout.fragment_card_info, CardInfoVM::class
) {

    // region VM
    val pagerViewModel: CardDetailPagerVM by viewModel(ownerProducer = { requireParentFragment() })

    // endregion

    override val layoutConfig: LayoutConfig =
        LayoutConfig(withSideNavigation = true, withBottomNavigation = false)

    // region LifeCycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLiveEvent(pagerViewModel.editInfoLiveEvent, EditInfoObserver(this))
        observeLiveEvent(pagerViewModel.saveInfoLiveEvent, SaveInfoObserver(this))
        observeLiveEvent(viewModel.showMenuItemsEvent, ShowMenuItemsObserver(this))
        observeLiveEvent(viewModel.takeAPictureFrontEvent, TakeAPictureFrontObserver(this))
        observeLiveEvent(viewModel.takeAPictureBackEvent, TakeAPictureBackObserver(this))
        observeLiveEvent(viewModel.deleteTempPicturesEvent, DeleteTempPicturesObserver(this))
        observeLiveEvent(viewModel.imageSourceFrontLiveData, ImageSourceFrontObserver(this))
        observeLiveEvent(viewModel.imageSourceBackLiveData, ImageSourceBackObserver(this))
        observeLiveEvent(viewModel.openFullscreenImage, OpenFullscreenObserver(this))

        // Observers are registered on every view creation, but the card loads only without saved
        // state, so a recreated fragment keeps the data its model already holds.
        if (savedInstanceState == null) {
            val cardId = arguments?.getLong(CARD_ID)
                ?: throw IllegalArgumentException("Needs to pass CARD_ID parameter")
            viewModel.loadCard(cardId)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so menu items are recomputed after coming back from the
        // camera, the gallery or a dialog.
        viewModel.updateMenuItems()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array, which Android delivers when the request is interrupted, goes
        // straight to the superclass.
        if (grantResults.isEmpty()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
        // Only the first entry is read, so a request for several permissions is judged by its
        // first result alone.
        val granted = grantResults[0] == PackageManager.PERMISSION_GRANTED
        // Denials are checked first, by permission type, whatever the request code is, and each
        // one shows an error dialog.
        if (!granted && PermissionChecks.isCameraPermission(permissions)) {
            MessageDialog.showError(
                requireContext(),
                R.string.card_info_permission_denied_title,
                R.string.card_info_camera_permission_denied,
                R.string.ok
            )
        } else if (!granted && PermissionChecks.isStoragePermission(permissions)) {
            MessageDialog.showError(
                requireContext(),
                R.string.card_info_permission_denied_title,
                R.string.card_info_storage_permission_denied,
                R.string.ok
            )
        } else if (requestCode == Side.FRONT.code
            && PermissionChecks.isCameraPermission(permissions)
            && granted) {
            launchCameraForFront()
        } else if (requestCode == Side.BACK.code
            && PermissionChecks.isCameraPermission(permissions)
            && granted) {
            launchCameraForBack()
        } else if (requestCode == Side.FRONT.code
            && PermissionChecks.isStoragePermission(permissions)
            && granted) {
            ImageIntents.startGalleryRequest(this, REQUEST_GALLERY_IMAGE_FRONT)
        } else if(requestCode == Side.BACK.code
            && PermissionChecks.isStoragePermission(permissions)
            && granted) {
            ImageIntents.startGalleryRequest(this, REQUEST_GALLERY_IMAGE_BACK)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, such as a cancelled camera or gallery, leaves the model
        // unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    REQUEST_CAMERA_IMAGE_FRONT -> {
                        // The camera has already written to the path that launchCameraForFront
                        // stored in filePathFrontTemp, so only the restore call is needed.
                        viewModel.restoreFrontFilePath()
                    }
                    REQUEST_CAMERA_IMAGE_BACK -> {
                        viewModel.restoreBackFilePath()
                    }
                    REQUEST_GALLERY_IMAGE_FRONT -> {
                        // A gallery pick has no prepared file, so the path is first taken from the
                        // returned content URI and then restored like a camera result.
                        viewModel.filePathFrontTemp = FileUtils.getPathFromUri(requireContext(), data?.data)
                        viewModel.restoreFrontFilePath()
                    }
                    REQUEST_GALLERY_IMAGE_BACK -> {
                        viewModel.filePathBackTemp = FileUtils.getPathFromUri(requireContext(), data?.data)
                        viewModel.restoreBackFilePath()
                    }
                    else -> {
                        // Nothing do for now
                    }
                }
            }
            else -> {
                // Nothing todo, not interested
            }
        }
        // The superclass is called for every result, after the local handling.
        super.onActivityResult(requestCode, resultCode, data)

    }

    // endregion

    // region Private
    companion object {
        /**
         * Each side has its own camera code and gallery code, so onActivityResult can route a
         * result by both side and source.
         */
        private const val REQUEST_CAMERA_IMAGE_FRONT = 666
        private const val REQUEST_GALLERY_IMAGE_FRONT = 999
        private const val REQUEST_CAMERA_IMAGE_BACK = 6660
        private const val REQUEST_GALLERY_IMAGE_BACK = 9990

        private const val CARD_ID: String = "CARD_ID"

        /**
         * These base names are passed to ImageIntents.createCameraIntent for each side's photo
         * file.
         */
        const val PICTURE_FRONT_NAME = "card_front"
        const val PICTURE_BACK_NAME = "card_back"

        /**
         * The dialog's two buttons get the camera and gallery listeners bound to the given side.
         */
        fun showImageSourceDialog(fragment: CardInfoFragment, side: Side) {
            MessageDialog.show(
                fragment.context,
                null,
                R.string.card_info_select_image_dialog_title,
                R.string.card_info_select_image_dialog_message,
                R.string.card_info_select_image_dialog_camera,
                R.string.card_info_select_image_dialog_gallery,
                null,
                ImageCameraListener(fragment, side),
                ImageGalleryListener(fragment, side),
                null
            )
        }
    }

    @Keep
    enum class Side(val code: Int) {FRONT(REQUEST_CAMERA_IMAGE_FRONT), BACK(6666)}

    private fun launchCameraForFront() {
        val cameraIntentResult = ImageIntents.createCameraIntent(PICTURE_FRONT_NAME, context)

        // A null result means no camera intent could be built, and then nothing is stored, deleted
        // or launched.
        if (cameraIntentResult != null) {
            viewModel.filePathFrontTemp = cameraIntentResult.file.absolutePath
            // The file at the model's current front path is deleted only after the new temp path
            // has been stored, and before the camera starts.
            FileUtils.deleteFile(viewModel.getFilePathFront())
            startActivityForResult(cameraIntentResult.intent, REQUEST_CAMERA_IMAGE_FRONT)
        }
    }

    private fun launchCameraForBack() {
        val cameraIntentResult = ImageIntents.createCameraIntent(PICTURE_BACK_NAME, context)

        if (cameraIntentResult != null) {
            // The back side follows the same order: store the temp path, delete the current back
            // file, then start the camera with the back request code.
            viewModel.filePathBackTemp = cameraIntentResult.file.absolutePath
            FileUtils.deleteFile(viewModel.getFilePathBack())
            startActivityForResult(cameraIntentResult.intent, REQUEST_CAMERA_IMAGE_BACK)
        }
    }
    // endregion
}
