// Stand-in for com.yalantis.ucrop.UCropActivity (uCrop, which no registry here serves): the crop screen. It shows
// nothing and crops nothing: it writes the source image to the destination as it is (nothing to do when they are
// the same file) and finishes with RESULT_OK and the destination URI, or with RESULT_CANCELED when the image
// cannot be read or written.
// The app's manifest declares it.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        val destination = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        try {
            requireNotNull(source) { "no source image" }
            requireNotNull(destination) { "no destination" }
            if (source != destination) {
                val input = requireNotNull(contentResolver.openInputStream(source)) { "cannot read $source" }
                input.use { from ->
                    val output = requireNotNull(contentResolver.openOutputStream(destination)) { "cannot write $destination" }
                    output.use { from.copyTo(it) }
                }
            }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
        } catch (e: Exception) {
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
