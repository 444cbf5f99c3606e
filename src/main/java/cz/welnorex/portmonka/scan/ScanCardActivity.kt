/*
 * Hosts a camera barcode scanner that a caller opens through createIntent, and returns the scanned
 * code as this activity's result. The caller's texts travel as intent extras, and a missing or
 * empty text keeps its button or label hidden. A CaptureManager drives the camera and decoding, so
 * it must receive each lifecycle call. The torch button only asks the view model to toggle, and
 * the view model's state and events then redraw the button and switch the torch. Gallery images
 * are decoded to bitmaps here and handed to the view model, whose success event ends the screen.
 */
package cz.welnorex.portmonka.scan

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import arch.view.ViewModelScreen
import com.google.android.material.button.MaterialButton
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.ScanOptions
import cz.welnorex.portmonka.scan.databinding.ScanBindingBase
import cz.welnorex.portmonka.scan.model.GalleryBarcodeResult
import extensions.applyIconTextColor
import java.io.FileNotFoundException

class ScanCardActivity : ViewModelScreen<ScanBindingBase, ScanCardActivityVM>(
    R.layout.activity_scan,
    ScanCardActivityVM::class
) {
    companion object {
        /**
         * Used for the camera scan and for gallery decoding. The view model maps each entry with
         * BarcodeFormat.valueOf, so every entry must be an exact BarcodeFormat name, or that call
         * throws.
         */
        val scanOptions: List<String> = listOf(
            "UPC_E", "EAN_8", "EAN_13", "RSS_14", "CODE_39", "CODE_93", "CODE_128",
            "ITF", "RSS_EXPANDED", "QR_CODE", "DATA_MATRIX", "PDF_417"
        )

        // argumenty pro intent
        const val ARG_TOOLBAR_TITLE = "ARG_TOOLBAR_TITLE"
        const val ARG_MANUALLY_QUESTION = "ARG_MANUALLY_QUESTION"
        const val ARG_MANUALLY_BUTTON = "ARG_MANUALLY_BUTTON"
        const val ARG_PICK_IMAGE_BUTTON = "ARG_PICK_IMAGE_BUTTON"

        /**
         * Result code set when the user chooses manual entry instead of scanning, so the caller
         * checks for it apart from RESULT_OK.
         */
        const val SCAN_MANUALLY_RESULT = 666

        /**
         * Builds the launch intent through ScanOptions, so CaptureManager later reads the formats
         * and the disabled beep from it. Passing an empty string for a text keeps that control
         * hidden.
         */
        fun createIntent(
            context: Context,
            toolbarTitle: String,
            manuallyQuestionText: String,
            manuallyButtonText: String,
            pickImageButtonText: String,
        ): Intent {
            return ScanOptions()
                .setCaptureActivity(ScanCardActivity::class.java)
                .setDesiredBarcodeFormats(scanOptions)
                .setBeepEnabled(false)
                .addExtra(ARG_TOOLBAR_TITLE, toolbarTitle)
                .addExtra(ARG_MANUALLY_QUESTION, manuallyQuestionText)
                .addExtra(ARG_MANUALLY_BUTTON, manuallyButtonText)
                .addExtra(ARG_PICK_IMAGE_BUTTON, pickImageButtonText)
                .createScanIntent(context)
        }
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity starts. A null uri (picker cancelled), a missing file or undecodable data all lead
     * to no call to the view model, and the screen stays open.
     */
    private val selectImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                val bitmap = try {
                    applicationContext.contentResolver.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    null
                }?.use { inp ->
                    BitmapFactory.decodeStream(inp)
                }
                if (bitmap != null) {
                    viewModel.extractBarcodeFromBitmap(bitmap, uri)
                }
            }
        }

    /**
     * Each view is looked up on first use in onCreate; requireViewById throws if the layout lacks
     * the id.
     */
    private val flashButton by lazy { requireViewById<MaterialButton>(R.id.flashButton) }
    private val btnLoadManually by lazy { requireViewById<MaterialButton>(R.id.btnLoadManually) }
    private val btnPickImage by lazy { requireViewById<MaterialButton>(R.id.btnPickImage) }
    private val txtCannotScan by lazy { requireViewById<TextView>(R.id.txtCannotScan) }

    private lateinit var capture: CaptureManager
    @SuppressLint("MissingPermission")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // set the flashlight data
        val flashlightOnData = IconTextColorHolder(
            R.string.cards_flash_on, R.drawable.ic_flash_on,
            R.color.yellow
        )
        val flashlightOffData = IconTextColorHolder(
            R.string.cards_flash_off, R.drawable.ic_flash_off,
            R.color.white
        )

        // Must run before any toggleFlashlight call, including the one below, because the view
        // model keeps these holders in lateinit fields.
        viewModel.setFlashlightData(flashlightOnData, flashlightOffData)
        // Starts with the off look; the state observer below then reapplies whatever state the
        // view model holds.
        flashButton.applyIconTextColor(flashlightOffData)
        // A recreated screen opens a new camera with the torch off, so a retained on state is
        // switched back to off to keep the button and the torch in step.
        if (bundle != null && viewModel.getFlashlightStateLiveData().value == flashlightOnData) {
            viewModel.toggleFlashlight()
        }

        // set up the toolbar
        binding.toolbar.apply {
            navigationIcon = AppCompatResources.getDrawable(
                context,
                R.drawable.baseline_arrow_back_24
            )
            setNavigationOnClickListener { finish() }
            title = intent?.getStringExtra(ARG_TOOLBAR_TITLE)
        }



        // Hide the flashlight button in case the device does not support it
        val hasAutofocus = applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        if (!hasAutofocus) {
            flashButton.visibility = View.GONE
        }

        // set button click listeners
        flashButton.setOnClickListener {
            viewModel.toggleFlashlight()
        }

        val manualButtonText = intent.getStringExtra(ARG_MANUALLY_BUTTON)?.takeIf { it.isNotEmpty() }
        if (manualButtonText != null) {
            btnLoadManually.visibility = View.VISIBLE
            btnLoadManually.text = manualButtonText
            btnLoadManually.setOnClickListener {
                // Ends with SCAN_MANUALLY_RESULT and no data, and leaves manual entry to the
                // caller.
                setResult(SCAN_MANUALLY_RESULT)
                finish()
            }
        }

        val pickImageButtonText = intent.getStringExtra(ARG_PICK_IMAGE_BUTTON)?.takeIf { it.isNotEmpty() }
        if (pickImageButtonText != null) {
            btnPickImage.visibility = View.VISIBLE
            btnPickImage.text = pickImageButtonText
            btnPickImage.setOnClickListener {
                selectImageLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
        }

        val cannotScanText = intent.getStringExtra(ARG_MANUALLY_QUESTION)?.takeIf { it.isNotEmpty() }
        if (cannotScanText != null) {
            txtCannotScan.visibility = View.VISIBLE
            txtCannotScan.text = cannotScanText
        }

        observe(viewModel.getFlashlightStateLiveData()) { holder ->
            flashButton.applyIconTextColor(holder)
        }

        observe(viewModel.getTurnOnFlashlightLifeEvent()) {
            binding.zxingBarcodeScanner.setTorchOn()
        }

        observe(viewModel.getTurnOffFlashlightLifeEvent()) {
            binding.zxingBarcodeScanner.setTorchOff()
        }

        // Only Success ends the screen, so after a failed gallery decode the camera keeps running
        // for another try. The extra keys match those of a camera scan result, so the caller reads
        // both the same way.
        observe(viewModel.getGalleryBarcodeResultEvent()) { barcodeScanResult ->
            if (barcodeScanResult is GalleryBarcodeResult.Success) {
                setResult(
                    RESULT_OK,
                    Intent()
                        .putExtra("SCAN_RESULT", barcodeScanResult.barcode)
                        .putExtra("SCAN_RESULT_FORMAT", barcodeScanResult.zxingFormatName)
                        .putExtra("SCAN_RESULT_IMAGE_PATH", barcodeScanResult.barcodeImagePath)
                )
                finish()
            }
        }
        // Blocks a second pick while a gallery decode is still running in the background.
        observe(viewModel.getLoading()) { loading ->
            btnPickImage.isEnabled = !loading
        }

        //<editor-fold desc="Barcode scanning">
        capture = CaptureManager(this, binding.zxingBarcodeScanner)

        // Reads the scan options from the intent and, after recreation, restores the scanner state
        // from the saved bundle.
        capture.initializeFromIntent(intent, bundle)
        capture.setShowMissingCameraPermissionDialog(false, "")

        // Starts decoding camera frames; CaptureManager returns a found code as this activity's
        // result.
        capture.decode()
        //</editor-fold>
    }
    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }
    override fun onPause() {
        super.onPause()
        capture.onPause()
    }
    override fun onResume() {
        super.onResume()
        capture.onResume()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }
}
